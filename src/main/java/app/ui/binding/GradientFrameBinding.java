/*
 * Holds a FrameLayout root with an icon, an inner content frame, a GradientBorderView and a label,
 * all passed in by the caller. The object keeps them for direct access, and getRoot returns the
 * outer frame, so attaching it brings along the border and content.
 */
package app.ui.binding;

import ai.art.generator.paint.draw.photo.ui.customview.GradientBorderView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class GradientFrameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final GradientBorderView borderView;
    @NonNull
    public final TextView labelText;

    /** The same view as the constructor's labelText; callers read it under this name. */
    @NonNull
    public final TextView tvTitle;

    public GradientFrameBinding(
            @NonNull FrameLayout rootFrame,
            @NonNull ImageView iconImage,
            @NonNull FrameLayout contentFrame,
            @NonNull GradientBorderView borderView,
            @NonNull TextView labelText) {
        this.rootFrame = rootFrame;
        this.iconImage = iconImage;
        this.contentFrame = contentFrame;
        this.borderView = borderView;
        this.labelText = labelText;
        // This field is assigned from labelText rather than looked up, so text set through tvTitle
        // changes what labelText shows, and the reverse.
        this.tvTitle = labelText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootFrame;
    }
}
