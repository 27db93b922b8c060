/*
 * Inflates one layout and binds its root, an included toolbar row and a RecyclerView. inflate
 * finds the include, binds it through ItemRowBinding.bind, then finds the list; the toolbar
 * binding is exposed as both toolbarInclude and mainToolbar, and getRoot returns the root layout.
 */
package app.ui.binding;

import ai.art.generator.paint.draw.photo.R;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RefaceDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ItemRowBinding toolbarInclude;

    @NonNull
    public final RecyclerView recyclerView;

    /** The same view as the constructor's toolbarInclude; callers read it under this name. */
    @NonNull
    public final ItemRowBinding mainToolbar;

    public RefaceDetailBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ItemRowBinding toolbarInclude,
            @NonNull RecyclerView recyclerView
    ) {
        this.rootLayout = rootLayout;
        this.toolbarInclude = toolbarInclude;
        this.recyclerView = recyclerView;
        this.mainToolbar = toolbarInclude;
    }

    @NonNull
    public static RefaceDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the new tree comes back detached from any
        // parent.
        View root = inflater.inflate(R.layout.activity_reface_detail, null, false);
        int missingId = R.id.main_toolbar;
        View toolbarView = ViewBindings.findChildViewById(root, R.id.main_toolbar);
        if (toolbarView != null) {
            // ItemRowBinding.bind throws for any child missing inside the include, so that failure
            // comes before the RecyclerView lookup and names an id from the row, not from this
            // layout.
            ItemRowBinding toolbarBinding = ItemRowBinding.bind(toolbarView);
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, R.id.recycler_view);
            if (recyclerView != null) {
                return new RefaceDetailBinding((ConstraintLayout) root, toolbarBinding, recyclerView);
            }
            // missingId moves to recycler_view only after that lookup fails; when the toolbar
            // itself is absent it stays at main_toolbar, so the message names whichever view was
            // missing first.
            missingId = R.id.recycler_view;
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
