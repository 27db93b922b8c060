package app.ui.binding;

import ai.art.generator.paint.draw.photo.R;
import ai.art.generator.paint.draw.photo.ui.view.MainBottomNavigationView;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class MainActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BannerItemBinding bannerContainer;

    @NonNull
    public final ConstraintLayout clBottom;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final MainBottomNavigationView navView;

    /** The same view as the constructor's container; callers read it under this name. */
    @NonNull
    public final FrameLayout flContainer;

    /** The same view as the constructor's bannerContainer; callers read it under this name. */
    @NonNull
    public final BannerItemBinding mainToolbar;

    /** The same view as the constructor's clBottom; callers read it under this name. */
    @NonNull
    public final ConstraintLayout contentLayout;

    /** The same view as the constructor's clContent; callers read it under this name. */
    @NonNull
    public final ConstraintLayout bottomLayout;

    /** The bottom view shown to unpaid users (bottom_view, found under rootView). */
    @NonNull
    public final View bottomView;

    public MainActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull MainBottomNavigationView navView, @NonNull FrameLayout container,
            @NonNull BannerItemBinding bannerContainer, @NonNull ConstraintLayout clBottom,
            @NonNull ConstraintLayout clContent) {
        this.rootView = rootView;
        this.bannerContainer = bannerContainer;
        this.clBottom = clBottom;
        this.clContent = clContent;
        this.container = container;
        this.navView = navView;
        this.flContainer = container;
        this.mainToolbar = bannerContainer;
        this.contentLayout = clBottom;
        this.bottomLayout = clContent;
        this.bottomView = rootView.findViewById(R.id.bottom_view);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
