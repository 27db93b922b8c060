package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * toolbarInclude is a nested binding, so its views are reached through it. getRoot returns
 * rootLayout.
 */
public final class ProfileHeaderBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final ImageView avatarImage;
  @NonNull
  public final ItemRowBinding toolbarInclude;
  @NonNull
  public final TextView nameText;
  @NonNull
  public final TextView handleText;
  @NonNull
  public final TextView followersText;
  @NonNull
  public final TextView followingText;
  @NonNull
  public final TextView bioText;

    /** The same view as the constructor's avatarImage; callers read it under this name. */
    @NonNull
    public final ImageView logo;

    /** The same view as the constructor's toolbarInclude; callers read it under this name. */
    @NonNull
    public final ItemRowBinding mainToolbar;

    /** The same view as the constructor's nameText; callers read it under this name. */
    @NonNull
    public final TextView privacyPolicy;

    /** The same view as the constructor's followingText; callers read it under this name. */
    @NonNull
    public final TextView userAgreement;

    /** The same view as the constructor's bioText; callers read it under this name. */
    @NonNull
    public final TextView version;

  /**
   * Five TextView arguments run in a row from nameText to bioText. Only their position keeps them
   * apart, not their type.
   */
  public ProfileHeaderBinding(@NonNull ConstraintLayout rootLayout , @NonNull ImageView avatarImage , @NonNull ItemRowBinding toolbarInclude , @NonNull TextView nameText , @NonNull TextView handleText , @NonNull TextView followersText , @NonNull TextView followingText , @NonNull TextView bioText) {
    this.rootLayout = rootLayout;
    this.avatarImage = avatarImage;
    this.toolbarInclude = toolbarInclude;
    this.nameText = nameText;
    this.handleText = handleText;
    this.followersText = followersText;
    this.followingText = followingText;
    this.bioText = bioText;
        this.logo = avatarImage;
        this.mainToolbar = toolbarInclude;
        this.privacyPolicy = nameText;
        this.userAgreement = followingText;
        this.version = bioText;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }

}
