package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * headerInclude is a nested binding rather than a view, so its views are reached through it.
 * getRoot returns rootLayout.
 */
public final class ListHeaderBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final ItemRowBinding headerInclude;
  @NonNull
  public final RecyclerView itemList;

    /** The same view as the constructor's itemList; callers read it under this name. */
    @NonNull
    public final RecyclerView recyclerView;

    /** The same view as the constructor's headerInclude; callers read it under this name. */
    @NonNull
    public final ItemRowBinding mainToolbar;

  public ListHeaderBinding(@NonNull ConstraintLayout rootLayout , @NonNull ItemRowBinding headerInclude , @NonNull RecyclerView itemList) {
    this.rootLayout = rootLayout;
    this.headerInclude = headerInclude;
    this.itemList = itemList;
        this.recyclerView = itemList;
        this.mainToolbar = headerInclude;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }

}
