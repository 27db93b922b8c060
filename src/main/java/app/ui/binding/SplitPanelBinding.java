package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * getRoot reports leftPane as the root; rightPane is held only as a field.
 */
public final class SplitPanelBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout leftPane;
  @NonNull
  public final RelativeLayout rightPane;

  public SplitPanelBinding(@NonNull RelativeLayout leftPane , @NonNull RelativeLayout rightPane) {
    this.leftPane = leftPane;
    this.rightPane = rightPane;
  }

  @NonNull
  @Override
  public View getRoot() {
    return leftPane;
  }

}
