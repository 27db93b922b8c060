/*
 * Holds the views of one layout under fixed field names and builds them from an inflated view
 * tree. bind finds three children by id, casts the root to ConstraintLayout and hands everything
 * to the constructor, which stores two of the views under a second name as well; getRoot returns
 * that root.
 */
package app.ui.binding;

import ai.art.generator.paint.draw.photo.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DividerLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final View dividerView;

    /** The same view as the constructor's contentLayout; callers read it under this name. */
    @NonNull
    public final ConstraintLayout leftView;

    /** The same view as the constructor's tableGroup; callers read it under this name. */
    @NonNull
    public final ConstraintLayout rightView;

    /**
     * contentLayout is stored as both contentLayout and leftView, while tableGroup is kept only as
     * rightView, so changes made through either name of a view show through the other.
     */
    public DividerLayoutBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ConstraintLayout tableGroup,
            @NonNull View dividerView
    ) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.dividerView = dividerView;
        this.leftView = contentLayout;
        this.rightView = tableGroup;
    }

    /**
     * Looks up each required child in order and throws at the first absent one, naming its id.
     */
    @NonNull
    public static DividerLayoutBinding bind(@NonNull View rootView) {
        // id is set just before each lookup, so after a break it names the view that was absent;
        // for example, if left_view is found but right_view is not, id is R.id.right_view when the
        // throw runs.
        int id;
        missingId: {
            id = R.id.left_view;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.right_view;
            ConstraintLayout tableGroup = ViewBindings.findChildViewById(rootView, id);
            if (tableGroup == null) {
                break missingId;
            }
            id = R.id.top_view;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }
            // The cast needs a ConstraintLayout root; any other root type fails here with a
            // ClassCastException even though all three children were found.
            return new DividerLayoutBinding((ConstraintLayout) rootView, contentLayout, tableGroup, dividerView);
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
