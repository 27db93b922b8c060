/*
 * Holds thirteen final view references with the same names and types as the signature maker
 * binding: a prompt entry, a style list, a generate group, a light image and a nested toolbar
 * binding. Unlike the other bindings in this document, it has no inflate or bind method, so
 * nothing here looks up or checks views by id. Its only source is the constructor, and getRoot
 * returns the root passed to it.
 */
package app.ui.binding;

import ai.art.generator.paint.draw.photo.ui.customview.EditTextWithScrollView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ActivityAiTattooMakerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView allStyleTv;

    @NonNull
    public final RecyclerView chooseStyleRv;

    @NonNull
    public final ImageView enterPromptCloseImg;

    @NonNull
    public final EditTextWithScrollView enterPromptEt;

    @NonNull
    public final TextView enterPromptLimitTv;

    @NonNull
    public final ConstraintLayout generateLayout;

    @NonNull
    public final CardView generateLayoutContainer;

    @NonNull
    public final TextView generateTv;

    @NonNull
    public final ConstraintLayout getInspired;

    @NonNull
    public final ImageView lightIv;

    @NonNull
    public final ItemRowBinding mainToolbar;

    @NonNull
    public final ConstraintLayout watchAdBtnLayout;

    public ActivityAiTattooMakerBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView allStyleTv,
            @NonNull RecyclerView chooseStyleRv,
            @NonNull ImageView enterPromptCloseImg,
            @NonNull EditTextWithScrollView enterPromptEt,
            @NonNull TextView enterPromptLimitTv,
            @NonNull ConstraintLayout generateLayout,
            @NonNull CardView generateLayoutContainer,
            @NonNull TextView generateTv,
            @NonNull ConstraintLayout getInspired,
            @NonNull ImageView lightIv,
            @NonNull ItemRowBinding mainToolbar,
            @NonNull ConstraintLayout watchAdBtnLayout) {
        this.rootView = rootView;
        this.allStyleTv = allStyleTv;
        this.chooseStyleRv = chooseStyleRv;
        this.enterPromptCloseImg = enterPromptCloseImg;
        this.enterPromptEt = enterPromptEt;
        this.enterPromptLimitTv = enterPromptLimitTv;
        this.generateLayout = generateLayout;
        this.generateLayoutContainer = generateLayoutContainer;
        this.generateTv = generateTv;
        this.getInspired = getInspired;
        this.lightIv = lightIv;
        this.mainToolbar = mainToolbar;
        this.watchAdBtnLayout = watchAdBtnLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the constructor's rootView unchanged; nothing in this class checks that the
        // other fields sit under it.
        return rootView;
    }
}
