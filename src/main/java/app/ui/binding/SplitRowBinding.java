package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a root ConstraintLayout, left and right ConstraintLayouts, and an included footer already
 * wrapped in ItemRowBinding; the caller builds that wrapper before calling the constructor.
 */
public final class SplitRowBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final ConstraintLayout leftLayout;
  @NonNull
  public final ConstraintLayout rightLayout;
  @NonNull
  public final ItemRowBinding footerInclude;

  public SplitRowBinding(@NonNull ConstraintLayout rootLayout , @NonNull ConstraintLayout leftLayout , @NonNull ConstraintLayout rightLayout , @NonNull ItemRowBinding footerInclude) {
    this.rootLayout = rootLayout;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.footerInclude = footerInclude;
  }

  @NonNull
  @Override
  public View getRoot() {
    // Returns the first constructor argument, not either side layout.
    return rootLayout;
  }

}
