package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class HomeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView createImg;

    @NonNull
    public final ProgressBar progressImage;

    @NonNull
    public final RecyclerView rvEmpty;

    @NonNull
    public final RecyclerView rvImages;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ConstraintLayout unloginContentLayout;

    /** The same view as the constructor's tvEmpty; callers read it under this name. */
    @NonNull
    public final TextView tryAgain;

    /** The same view as the constructor's progressImage; callers read it under this name. */
    @NonNull
    public final ProgressBar progressBar;

    /** The same view as the constructor's unloginContentLayout; callers read it under this name. */
    @NonNull
    public final ConstraintLayout footerLayout;

    /** The same view as the constructor's createImg; callers read it under this name. */
    @NonNull
    public final ImageView imageView;

    /** The same view as the constructor's tvEmpty; callers read it under this name. */
    @NonNull
    public final TextView textOne;

    /** The same view as the constructor's tvTitle; callers read it under this name. */
    @NonNull
    public final TextView textTwo;

    /** The same view as the constructor's rvEmpty; callers read it under this name. */
    @NonNull
    public final RecyclerView listOne;

    /** The same view as the constructor's rvImages; callers read it under this name. */
    @NonNull
    public final RecyclerView listTwo;

    public HomeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout, @NonNull ImageView createImg,
            @NonNull ProgressBar progressImage, @NonNull RecyclerView rvEmpty,
            @NonNull RecyclerView rvImages, @NonNull TextView tvEmpty,
            @NonNull TextView tvTitle,
            @NonNull ConstraintLayout unloginContentLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.createImg = createImg;
        this.progressImage = progressImage;
        this.rvEmpty = rvEmpty;
        this.rvImages = rvImages;
        this.tvEmpty = tvEmpty;
        this.tvTitle = tvTitle;
        this.unloginContentLayout = unloginContentLayout;
        this.tryAgain = tvEmpty;
        this.progressBar = progressImage;
        this.footerLayout = unloginContentLayout;
        this.imageView = createImg;
        this.textOne = tvEmpty;
        this.textTwo = tvTitle;
        this.listOne = rvEmpty;
        this.listTwo = rvImages;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
