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

    public MainPagerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAdd,
            @NonNull RecyclerView rcvMenu, @NonNull TextView titleText,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.ivAdd = ivAdd;
        this.rcvMenu = rcvMenu;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
