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
    public final ImageView ivMenuIcon1;

    @NonNull
    public final ImageView ivMenuIcon2;

    @NonNull
    public final ImageView ivMenuIcon3;

    @NonNull
    public final TextView tvMenuTitle1;

    @NonNull
    public final TextView tvMenuTitle2;

    @NonNull
    public final TextView tvMenuTitle3;

    public MenuItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMenuIcon1,
            @NonNull ImageView ivMenuIcon2, @NonNull ImageView ivMenuIcon3,
            @NonNull RelativeLayout rlMenu1, @NonNull RelativeLayout rlMenu2,
            @NonNull RelativeLayout rlMenu3, @NonNull TextView tvMenuTitle1,
            @NonNull TextView tvMenuTitle2, @NonNull TextView tvMenuTitle3) {
        this.rootView = rootView;
        this.ivMenuIcon1 = ivMenuIcon1;
        this.ivMenuIcon2 = ivMenuIcon2;
        this.ivMenuIcon3 = ivMenuIcon3;
        this.tvMenuTitle1 = tvMenuTitle1;
        this.tvMenuTitle2 = tvMenuTitle2;
        this.tvMenuTitle3 = tvMenuTitle3;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
