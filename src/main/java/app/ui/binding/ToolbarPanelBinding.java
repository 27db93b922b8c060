package app.ui.binding;

import ai.art.generator.paint.draw.photo.R;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * topDivider and bottomDivider are both plain Views, so swapping them in the constructor compiles
 * silently.
 */
public final class ToolbarPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View topDivider;

    @NonNull
    public final ImageView logoImage;

    /**
     * The toolbar is a nested binding, so its views are reached through toolbarInclude, not as
     * fields here.
     */
    @NonNull
    public final ItemRowBinding toolbarInclude;

    @NonNull
    public final View bottomDivider;

    /** The same view as the constructor's topDivider; callers read it under this name. */
    @NonNull
    public final View confirmView;

    /** The same view as the constructor's logoImage; callers read it under this name. */
    @NonNull
    public final ImageView image;

    /** The same view as the constructor's logoImage; callers read it under this name. */
    @NonNull
    public final ImageView imgView;

    /** The same view as the constructor's bottomDivider; callers read it under this name. */
    @NonNull
    public final View retakeView;

    /** The same view as the constructor's toolbarInclude; callers read it under this name. */
    @NonNull
    public final ItemRowBinding mainToolbar;

    public ToolbarPanelBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull View topDivider,
            @NonNull ImageView logoImage,
            @NonNull ItemRowBinding toolbarInclude,
            @NonNull View bottomDivider
    ) {
        this.rootLayout = rootLayout;
        this.topDivider = topDivider;
        this.logoImage = logoImage;
        this.toolbarInclude = toolbarInclude;
        this.bottomDivider = bottomDivider;
        this.confirmView = topDivider;
        this.image = logoImage;
        this.imgView = logoImage;
        this.retakeView = bottomDivider;
        this.mainToolbar = toolbarInclude;
    }

    @NonNull
    public static ToolbarPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_retake, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child in order and throws at the first absent one, naming its id.
     */
    @NonNull
    public static ToolbarPanelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.confirm_view;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }
            id = R.id.img_view;
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }
            id = R.id.main_toolbar;
            View toolbarIncludeView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarIncludeView == null) {
                break missingId;
            }
            ItemRowBinding toolbarInclude = ItemRowBinding.bind(toolbarIncludeView);
            id = R.id.retake_view;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }
            return new ToolbarPanelBinding((ConstraintLayout) rootView, topDivider, logoImage, toolbarInclude, bottomDivider);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
