package app.ui.binding;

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
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
