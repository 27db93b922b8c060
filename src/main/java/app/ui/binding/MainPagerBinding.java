package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

public final class MainPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivAdd;

    @NonNull
    public final RecyclerView rcvMenu;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ViewPager2 viewPager;

    /** The same view as the constructor's ivAdd; callers read it under this name. */
    @NonNull
    public final ImageView closeImg;

    /** The same view as the constructor's rcvMenu; callers read it under this name. */
    @NonNull
    public final RecyclerView indicator;

    /** The same view as the constructor's titleText; callers read it under this name. */
    @NonNull
    public final TextView tryThis;

    /** The same view as the constructor's viewPager; callers read it under this name. */
    @NonNull
    public final ViewPager2 vp2;

    public MainPagerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAdd,
            @NonNull RecyclerView rcvMenu, @NonNull TextView titleText,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.ivAdd = ivAdd;
        this.rcvMenu = rcvMenu;
        this.titleText = titleText;
        this.viewPager = viewPager;
        this.closeImg = ivAdd;
        this.indicator = rcvMenu;
        this.tryThis = titleText;
        this.vp2 = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
