package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Sixteen views with numbered names. Nothing in this class ties the numbers to an on-screen order;
 * they are labels only.
 */
public final class GridToolsBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final ImageView iconOne;
  @NonNull
  public final ConstraintLayout toolOne;
  @NonNull
  public final ConstraintLayout toolTwo;
  @NonNull
  public final ImageView badgeOne;
  @NonNull
  public final ImageView badgeTwo;
  @NonNull
  public final ImageFilterView thumbOne;
  @NonNull
  public final ImageFilterView thumbTwo;
  @NonNull
  public final ImageFilterView thumbThree;
  @NonNull
  public final ConstraintLayout toolThree;
  @NonNull
  public final ConstraintLayout toolFour;
  @NonNull
  public final ImageView iconTwo;
  @NonNull
  public final ImageView iconThree;
  @NonNull
  public final ConstraintLayout toolFive;
  @NonNull
  public final ImageView iconFour;
  @NonNull
  public final ImageView iconFive;

  /**
   * The argument order interleaves icons, tools, badges and thumbs instead of grouping them by
   * type. Callers must follow this exact sequence. Neighbours of one type, such as toolOne and
   * toolTwo or the three thumbs, can be swapped without a compile error.
   */
  public GridToolsBinding(@NonNull ConstraintLayout rootLayout , @NonNull ImageView iconOne , @NonNull ConstraintLayout toolOne , @NonNull ConstraintLayout toolTwo , @NonNull ImageView badgeOne , @NonNull ImageView badgeTwo , @NonNull ImageFilterView thumbOne , @NonNull ImageFilterView thumbTwo , @NonNull ImageFilterView thumbThree , @NonNull ConstraintLayout toolThree , @NonNull ConstraintLayout toolFour , @NonNull ImageView iconTwo , @NonNull ImageView iconThree , @NonNull ConstraintLayout toolFive , @NonNull ImageView iconFour , @NonNull ImageView iconFive) {
    this.rootLayout = rootLayout;
    this.iconOne = iconOne;
    this.toolOne = toolOne;
    this.toolTwo = toolTwo;
    this.badgeOne = badgeOne;
    this.badgeTwo = badgeTwo;
    this.thumbOne = thumbOne;
    this.thumbTwo = thumbTwo;
    this.thumbThree = thumbThree;
    this.toolThree = toolThree;
    this.toolFour = toolFour;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.toolFive = toolFive;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }

}
