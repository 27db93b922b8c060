/*
 * Holds typed references to six views: a root ConstraintLayout, a filter RecyclerView, a back
 * image, two dividers and a UCropView. It adds closeImg and ucrop as second names for the back
 * image and crop view. No inflate or bind method is shown, so the caller must find each view
 * itself and pass them all to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.yalantis.ucrop.view.UCropView;

public final class CropEditorBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final RecyclerView filterList;
  @NonNull
  public final ImageView backImage;
  @NonNull
  public final View topDivider;
  @NonNull
  public final View bottomDivider;
  @NonNull
  public final UCropView cropView;

    /** The same view as the constructor's backImage; callers read it under this name. */
    @NonNull
    public final ImageView closeImg;

    /** The same view as the constructor's cropView; callers read it under this name. */
    @NonNull
    public final UCropView ucrop;

  /**
   * Stores each argument exactly as passed, with no lookup or null check. Because closeImg gets
   * the same reference as backImage, and ucrop the same as cropView, a change made through either
   * name reaches the same view.
   */
  public CropEditorBinding(@NonNull ConstraintLayout rootLayout , @NonNull RecyclerView filterList , @NonNull ImageView backImage , @NonNull View topDivider , @NonNull View bottomDivider , @NonNull UCropView cropView) {
    this.rootLayout = rootLayout;
    this.filterList = filterList;
    this.backImage = backImage;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.cropView = cropView;
        this.closeImg = backImage;
        this.ucrop = cropView;
  }

  @NonNull
  @Override
  public View getRoot() {
    // Returns the first constructor argument, so that argument must be the top of the bound tree.
    return rootLayout;
  }

}
