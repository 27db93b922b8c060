/*
 * Holds a menu row's LinearLayout root together with three icon views and three title text views,
 * each set once in the constructor. getRoot returns the LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MenuItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView iconOne;

    @NonNull
    public final ImageView iconTwo;

    @NonNull
    public final ImageView iconThree;

    @NonNull
    public final TextView titleOne;

    @NonNull
    public final TextView titleTwo;

    @NonNull
    public final TextView titleThree;

    /**
     * Arguments must follow this exact order: the root, the three icons, the three
     * RelativeLayouts, then the three titles. All the icons share one type and all the titles
     * share another, so swapping two of them still compiles.
     */
    public MenuItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconOne,
            @NonNull ImageView iconTwo, @NonNull ImageView iconThree,
            @NonNull RelativeLayout rlMenu1, @NonNull RelativeLayout rlMenu2,
            @NonNull RelativeLayout rlMenu3, @NonNull TextView titleOne,
            @NonNull TextView titleTwo, @NonNull TextView titleThree) {
        this.rootView = rootView;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.titleOne = titleOne;
        this.titleTwo = titleTwo;
        this.titleThree = titleThree;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
