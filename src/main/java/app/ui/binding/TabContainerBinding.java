/*
 * Groups a root ConstraintLayout, a TabLayout and a ViewPager2 with two included sub-bindings,
 * HeaderIncludeBinding and ItemRowBinding. Both sub-bindings must be built before the constructor
 * is called, because it only stores what it receives.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabContainerBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final HeaderIncludeBinding headerInclude;
  @NonNull
  public final ItemRowBinding toolbarInclude;
  @NonNull
  public final TabLayout tabLayout;
  @NonNull
  public final ViewPager2 viewPager;

  public TabContainerBinding(@NonNull ConstraintLayout rootLayout , @NonNull HeaderIncludeBinding headerInclude , @NonNull ItemRowBinding toolbarInclude , @NonNull TabLayout tabLayout , @NonNull ViewPager2 viewPager) {
    this.rootLayout = rootLayout;
    this.headerInclude = headerInclude;
    this.toolbarInclude = toolbarInclude;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  @Override
  public View getRoot() {
    // The root is the layout passed first; the tab and pager views lie inside it.
    return rootLayout;
  }

}
