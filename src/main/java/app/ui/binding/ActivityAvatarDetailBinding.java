/*
 * Collects the detail screen's views into typed fields filled once by the constructor. These are a
 * page counter, save and share controls each split into an icon, a label and a separate View, a
 * tab strip, a ViewPager2 and an included toolbar binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class ActivityAvatarDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView pageCount;

    @NonNull
    public final ImageView saveIcon;

    @NonNull
    public final ImageView shareIcon;

    @NonNull
    public final ItemRowBinding mainToolbar;

    /**
     * save and share are typed only as View, so anything beyond View methods needs a cast; their
     * icons and labels live in the other fields.
     */
    @NonNull
    public final View save;

    @NonNull
    public final View share;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView saveLabel;

    @NonNull
    public final TextView shareLabel;

    @NonNull
    public final ViewPager2 vp2;

    /**
     * Several neighbours share a type, such as saveIcon and shareIcon or save and share, so
     * swapping them compiles and silently crosses the wires.
     */
    public ActivityAvatarDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView pageCount,
            @NonNull ImageView saveIcon,
            @NonNull ImageView shareIcon,
            @NonNull ItemRowBinding mainToolbar,
            @NonNull View save,
            @NonNull View share,
            @NonNull TabLayout tabLayout,
            @NonNull TextView saveLabel,
            @NonNull TextView shareLabel,
            @NonNull ViewPager2 vp2) {
        this.rootView = rootView;
        this.pageCount = pageCount;
        this.saveIcon = saveIcon;
        this.shareIcon = shareIcon;
        this.mainToolbar = mainToolbar;
        this.save = save;
        this.share = share;
        this.tabLayout = tabLayout;
        this.saveLabel = saveLabel;
        this.shareLabel = shareLabel;
        this.vp2 = vp2;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
