/*
 * Holds a ScrollView root with three image views and one plain View, and returns the ScrollView
 * from getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ScrollImagesBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootScroll;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final View dividerView;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final ImageView thirdImage;

    /** The same view as the constructor's firstImage; callers read it under this name. */
    @NonNull
    public final ImageView closeImg;

    /**
     * The dividerView slot is typed as View, so any view type fits it; of the five arguments only
     * firstImage is stored a second time.
     */
    public ScrollImagesBinding(
            @NonNull ScrollView rootScroll,
            @NonNull ImageView firstImage,
            @NonNull View dividerView,
            @NonNull ImageView secondImage,
            @NonNull ImageView thirdImage
    ) {
        this.rootScroll = rootScroll;
        this.firstImage = firstImage;
        this.dividerView = dividerView;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.closeImg = firstImage;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootScroll;
    }
}
