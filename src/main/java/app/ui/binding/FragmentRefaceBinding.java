/*
 * Groups the views of one screen: two layouts besides the root, an image view, a progress bar, a
 * RecyclerView and two text views. The constructor only stores the references it is given,
 * exposing the list a second time as rv, and getRoot returns rootLayout.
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

public final class FragmentRefaceBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView emptyImage;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ConstraintLayout footerLayout;

    /** The same view as the constructor's itemList; callers read it under this name. */
    @NonNull
    public final RecyclerView rv;

    /**
     * Each argument goes to the field of the same name with no checks; itemList is the only view
     * stored under a second name, so rv and itemList refer to one RecyclerView.
     */
    public FragmentRefaceBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ImageView emptyImage,
            @NonNull ProgressBar loadingBar,
            @NonNull RecyclerView itemList,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull ConstraintLayout footerLayout
    ) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.emptyImage = emptyImage;
        this.loadingBar = loadingBar;
        this.itemList = itemList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerLayout = footerLayout;
        this.rv = itemList;
    }

    /**
     * Returns the first constructor argument; contentLayout and footerLayout are never returned
     * here, even though they are also ConstraintLayouts.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
