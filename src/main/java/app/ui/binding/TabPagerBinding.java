package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * toolbarInclude is a nested binding rather than a view, so its views are reached through it, not
 * through fields here. getRoot returns rootLayout.
 */
public final class TabPagerBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final View dividerTop;
  @NonNull
  public final ImageView avatarImage;
  @NonNull
  public final View dividerBottom;
  @NonNull
  public final CardView cardContainer;
  @NonNull
  public final View overlayView;
  @NonNull
  public final ImageFilterView filterImage;
  @NonNull
  public final ImageView previewImage;
  @NonNull
  public final ItemRowBinding toolbarInclude;
  @NonNull
  public final TabLayout tabLayout;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final ViewPager2 viewPager;
  @NonNull
  public final ConstraintLayout footerLayout;

    /** The same view as the constructor's dividerBottom; callers read it under this name. */
    @NonNull
    public final View bottomLayout;

    /** The same view as the constructor's cardContainer; callers read it under this name. */
    @NonNull
    public final CardView cardSwap;

    /** The same view as the constructor's filterImage; callers read it under this name. */
    @NonNull
    public final ImageFilterView img;

    /** The same view as the constructor's previewImage; callers read it under this name. */
    @NonNull
    public final ImageView lightIv;

    /** The same view as the constructor's viewPager; callers read it under this name. */
    @NonNull
    public final ViewPager2 vp2;

    /** The same view as the constructor's footerLayout; callers read it under this name. */
    @NonNull
    public final ConstraintLayout watchAdBtnLayout;

  /**
   * There are thirteen arguments in this order. Several share a type: three plain Views, two
   * ImageViews and two ConstraintLayouts. The compiler does not catch a positional mistake among
   * them.
   */
  public TabPagerBinding(@NonNull ConstraintLayout rootLayout , @NonNull View dividerTop , @NonNull ImageView avatarImage , @NonNull View dividerBottom , @NonNull CardView cardContainer , @NonNull View overlayView , @NonNull ImageFilterView filterImage , @NonNull ImageView previewImage , @NonNull ItemRowBinding toolbarInclude , @NonNull TabLayout tabLayout , @NonNull TextView titleText , @NonNull ViewPager2 viewPager , @NonNull ConstraintLayout footerLayout) {
    this.rootLayout = rootLayout;
    this.dividerTop = dividerTop;
    this.avatarImage = avatarImage;
    this.dividerBottom = dividerBottom;
    this.cardContainer = cardContainer;
    this.overlayView = overlayView;
    this.filterImage = filterImage;
    this.previewImage = previewImage;
    this.toolbarInclude = toolbarInclude;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.viewPager = viewPager;
    this.footerLayout = footerLayout;
        this.bottomLayout = dividerBottom;
        this.cardSwap = cardContainer;
        this.img = filterImage;
        this.lightIv = previewImage;
        this.vp2 = viewPager;
        this.watchAdBtnLayout = footerLayout;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }

}
