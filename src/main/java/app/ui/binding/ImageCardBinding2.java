package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one inflated layout. Every field is final and non-null, so the set of views
 * is fixed once the object is built.
 */
public final class ImageCardBinding2 implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final ImageView imageView;
  @NonNull
  public final ConstraintLayout contentLayout;
  @NonNull
  public final WelcomeBinding leftPanel;
  @NonNull
  public final WelcomeBinding centerPanel;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final WelcomeBinding rightPanel;

    /** The same view as the constructor's imageView; callers read it under this name. */
    @NonNull
    public final ImageView ivProgress;

    /** The same view as the constructor's leftPanel; callers read it under this name. */
    @NonNull
    public final WelcomeBinding swapWelcomeLayout;

    /** The same view as the constructor's centerPanel; callers read it under this name. */
    @NonNull
    public final WelcomeBinding text2imgWelcomeLayout;

    /** The same view as the constructor's rightPanel; callers read it under this name. */
    @NonNull
    public final WelcomeBinding welcomeLayout;

  /**
   * Arguments are stored in this order. Three panels share the WelcomeBinding type, so passing
   * them swapped still compiles.
   */
  public ImageCardBinding2(@NonNull ConstraintLayout rootLayout , @NonNull ImageView imageView , @NonNull ConstraintLayout contentLayout , @NonNull WelcomeBinding leftPanel , @NonNull WelcomeBinding centerPanel , @NonNull TextView titleText , @NonNull WelcomeBinding rightPanel) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.leftPanel = leftPanel;
    this.centerPanel = centerPanel;
    this.titleText = titleText;
    this.rightPanel = rightPanel;
        this.ivProgress = imageView;
        this.swapWelcomeLayout = leftPanel;
        this.text2imgWelcomeLayout = centerPanel;
        this.welcomeLayout = rightPanel;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }

}
