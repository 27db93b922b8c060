/*
 * Holds the views of a scrolling panel whose root is a ScrollView: a MaskedImageView, two plain
 * images, a RelativeLayout and two texts, all supplied by the caller. Nothing is looked up or
 * checked; the object stores the references so callers can reach each view directly. getRoot
 * returns the ScrollView, which is the view to attach when showing the panel.
 */
package app.ui.binding;

import ai.art.generator.paint.draw.photo.ui.customview.MaskedImageView;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MaskedScrollPanelBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootScroll;
    @NonNull
    public final MaskedImageView maskedImage;
    @NonNull
    public final ImageView imageOne;
    @NonNull
    public final ImageView imageTwo;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    /**
     * Views are stored in parameter order. Two adjacent parameters share a type (the two
     * ImageViews, then the two TextViews), so swapping a pair would compile without error and bind
     * the wrong view.
     */
    public MaskedScrollPanelBinding(
            @NonNull ScrollView rootScroll,
            @NonNull MaskedImageView maskedImage,
            @NonNull ImageView imageOne,
            @NonNull ImageView imageTwo,
            @NonNull RelativeLayout contentLayout,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.rootScroll = rootScroll;
        this.maskedImage = maskedImage;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootScroll;
    }
}
