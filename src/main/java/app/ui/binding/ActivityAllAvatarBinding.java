/*
 * Gathers the views of one screen into typed final fields, so callers reach each view directly
 * instead of searching the tree by id. The constructor only stores what it receives, so callers
 * must pass rootView first and then each child in the listed order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ActivityAllAvatarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clRefresh;

    @NonNull
    public final ImageView refreshIcon;

    @NonNull
    public final TextView refreshText;

    @NonNull
    public final ProgressBar ivLoading;

    /**
     * A binding for an included layout rather than a raw view; its own fields reach the toolbar's
     * children.
     */
    @NonNull
    public final ItemRowBinding mainToolbar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView saveAllTv;

    @NonNull
    public final ImageView tipsClose;

    @NonNull
    public final TextView tvTips;

    /**
     * refreshText, saveAllTv and tvTips are all TextView, and refreshIcon and tipsClose are both
     * ImageView, so swapping any two of the same type still compiles.
     */
    public ActivityAllAvatarBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clRefresh,
            @NonNull ImageView refreshIcon,
            @NonNull TextView refreshText,
            @NonNull ProgressBar ivLoading,
            @NonNull ItemRowBinding mainToolbar,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView saveAllTv,
            @NonNull ImageView tipsClose,
            @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.clRefresh = clRefresh;
        this.refreshIcon = refreshIcon;
        this.refreshText = refreshText;
        this.ivLoading = ivLoading;
        this.mainToolbar = mainToolbar;
        this.recyclerView = recyclerView;
        this.saveAllTv = saveAllTv;
        this.tipsClose = tipsClose;
        this.tvTips = tvTips;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the first constructor argument, so that layout is what gets attached when this
        // binding is shown.
        return rootView;
    }
}
