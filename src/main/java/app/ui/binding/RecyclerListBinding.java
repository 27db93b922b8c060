package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * getRoot returns rootLayout, so that is the view to attach as content.
 */
public final class RecyclerListBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final RecyclerView itemList;
  @NonNull
  public final TextView emptyText;
  @NonNull
  public final TextView countText;

    /** The same view as the constructor's itemList; callers read it under this name. */
    @NonNull
    public final RecyclerView rv;

    /** The same view as the constructor's countText; callers read it under this name. */
    @NonNull
    public final TextView tvSeeAll;

  /**
   * emptyText and countText share a type, so passing them swapped still compiles.
   */
  public RecyclerListBinding(@NonNull ConstraintLayout rootLayout , @NonNull RecyclerView itemList , @NonNull TextView emptyText , @NonNull TextView countText) {
    this.rootLayout = rootLayout;
    this.itemList = itemList;
    this.emptyText = emptyText;
    this.countText = countText;
        this.rv = itemList;
        this.tvSeeAll = countText;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }

}
