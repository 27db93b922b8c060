/*
 * Holds a root ConstraintLayout, a RecyclerView and a title TextView, all passed in by the caller;
 * no view gets a second name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListWithTitleBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final RecyclerView itemList;
  @NonNull
  public final TextView titleText;

  public ListWithTitleBinding(@NonNull ConstraintLayout rootLayout , @NonNull RecyclerView itemList , @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.itemList = itemList;
    this.titleText = titleText;
  }

  @NonNull
  @Override
  public View getRoot() {
    // Returns the layout passed first to the constructor.
    return rootLayout;
  }

}
