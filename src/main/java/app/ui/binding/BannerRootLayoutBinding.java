/*
 * Inflates or wraps the banner_root_layout layout and exposes four of its containers as final
 * fields: two ConstraintLayouts and two FrameLayouts. Both inflate overloads inflate that resource
 * and hand the result to bind. bind finds banner_ad_layout, banner_ad_view_container,
 * loading_layout and root_layout in that order, and builds the instance only when all are present.
 */
package app.ui.binding;

import ai.art.generator.paint.draw.photo.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BannerRootLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout bannerAdLayout;

    @NonNull
    public final FrameLayout bannerAdViewContainer;

    @NonNull
    public final ConstraintLayout loadingLayout;

    /**
     * The FrameLayout found by id root_layout inside the layout; it is a different view from the
     * outer ConstraintLayout that getRoot returns.
     */
    @NonNull
    public final FrameLayout rootLayout;

    public BannerRootLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout bannerAdLayout,
            @NonNull FrameLayout bannerAdViewContainer,
            @NonNull ConstraintLayout loadingLayout,
            @NonNull FrameLayout rootLayout) {
        this.rootView = rootView;
        this.bannerAdLayout = bannerAdLayout;
        this.bannerAdViewContainer = bannerAdViewContainer;
        this.loadingLayout = loadingLayout;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static BannerRootLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BannerRootLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is never delegated to inflate. Passing false keeps the returned view the
        // inflated root, which bind needs, while the parent still informs layout params.
        View root = inflater.inflate(R.layout.banner_root_layout, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child in order and throws at the first absent one, naming its id.
     */
    @NonNull
    public static BannerRootLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.banner_ad_layout;
            // bannerAdLayout and loadingLayout are both ConstraintLayouts, and
            // bannerAdViewContainer and rootLayout are both FrameLayouts. Constructor arguments of
            // equal type can therefore be swapped without a compile error; bind passes them in
            // field order.
            ConstraintLayout bannerAdLayout = ViewBindings.findChildViewById(rootView, id);
            if (bannerAdLayout == null) {
                break missingId;
            }
            id = R.id.banner_ad_view_container;
            FrameLayout bannerAdViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerAdViewContainer == null) {
                break missingId;
            }
            id = R.id.loading_layout;
            ConstraintLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }
            id = R.id.root_layout;
            FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }
            return new BannerRootLayoutBinding((ConstraintLayout) rootView, bannerAdLayout, bannerAdViewContainer, loadingLayout, rootLayout);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
