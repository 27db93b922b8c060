/*
 * Holds the views of a list panel: a ConstraintLayout root, a RecyclerView, and three texts named
 * headerText, footerText and emptyText. The caller supplies all five, the object stores them for
 * direct access, and getRoot returns the root layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView emptyText;

    /** The same view as the constructor's itemList; callers read it under this name. */
    @NonNull
    public final RecyclerView recyclerView;

    public ListPanelBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView headerText,
            @NonNull RecyclerView itemList,
            @NonNull TextView footerText,
            @NonNull TextView emptyText) {
        this.rootLayout = rootLayout;
        this.headerText = headerText;
        this.itemList = itemList;
        this.footerText = footerText;
        this.emptyText = emptyText;
        // recyclerView gets the itemList argument, so an adapter or layout manager set under
        // either name is the one the list uses.
        this.recyclerView = itemList;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
