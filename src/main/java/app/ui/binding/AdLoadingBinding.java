/*
 * Stores six views as typed final fields, filled once by the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The loading placeholder shown in place of the language screen's native ad. llRoot is the root again.
 */
public final class AdLoadingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * adHeadline, adIcon and ivLoad are plain View, so only View methods are reachable without a
     * cast.
     */
    @NonNull
    public final View adHeadline;

    @NonNull
    public final View adIcon;

    @NonNull
    public final ImageView ivFlash;

    @NonNull
    public final View ivLoad;

    @NonNull
    public final ConstraintLayout llRoot;

    /**
     * rootView and llRoot share a type and sit first and last. getRoot reads only rootView, so
     * passing them swapped changes what gets attached.
     */
    public AdLoadingBinding(@NonNull ConstraintLayout rootView,
            @NonNull View adHeadline,
            @NonNull View adIcon,
            @NonNull ImageView ivFlash,
            @NonNull View ivLoad,
            @NonNull ConstraintLayout llRoot) {
        this.rootView = rootView;
        this.adHeadline = adHeadline;
        this.adIcon = adIcon;
        this.ivFlash = ivFlash;
        this.ivLoad = ivLoad;
        this.llRoot = llRoot;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
