/*
 * Holds the artwork screen's root and four child views in typed fields: an included toolbar
 * binding, a mask layout, a tab strip and a ToggleableViewPager.
 */
package app.ui.binding;

import ai.art.generator.paint.draw.photo.ui.customview.ToggleableViewPager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

public final class ArtworkBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ItemRowBinding mainToolbar;

    @NonNull
    public final ConstraintLayout mask;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ToggleableViewPager viewPager;

    /**
     * mask and rootView are both ConstraintLayout, so a swap still compiles; getRoot returns
     * whichever comes first.
     */
    public ArtworkBinding(@NonNull ConstraintLayout rootView,
            @NonNull ItemRowBinding mainToolbar,
            @NonNull ConstraintLayout mask,
            @NonNull TabLayout tabLayout,
            @NonNull ToggleableViewPager viewPager) {
        this.rootView = rootView;
        this.mainToolbar = mainToolbar;
        this.mask = mask;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the first constructor argument.
        return rootView;
    }
}
