/*
 * Binds the activity_ai_signature_maker layout to thirteen typed fields: the root and twelve
 * children found by id. It has the same prompt entry, style list, generate group, light image and
 * nested toolbar as the logo maker binding, but no brand-name pair. inflate produces the tree and
 * bind checks each id in turn before calling the constructor. An instance returned from bind or
 * inflate always has every field filled.
 */
package app.ui.binding;

import ai.art.generator.paint.draw.photo.R;
import ai.art.generator.paint.draw.photo.ui.customview.EditTextWithScrollView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Like the other bindings here, it keeps no state beyond the final view references, so it is valid
 * for as long as the views are.
 */
public final class ActivityAiSignatureMakerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView allStyleTv;

    @NonNull
    public final RecyclerView chooseStyleRv;

    @NonNull
    public final ImageView enterPromptCloseImg;

    /**
     * Typed as the app's EditTextWithScrollView; the unchecked lookup result is cast when bind
     * assigns it, so a mismatched class fails at that line.
     */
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

    /**
     * A nested binding, not a View, so the toolbar's children have been checked by the time this
     * field is set.
     */
    @NonNull
    public final ItemRowBinding mainToolbar;

    @NonNull
    public final ConstraintLayout watchAdBtnLayout;

    public ActivityAiSignatureMakerBinding(@NonNull ConstraintLayout rootView,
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
    public static ActivityAiSignatureMakerBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root's layout params are not generated from a container, and the
        // result is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAiSignatureMakerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is never left to the inflater, because an inflater that attaches returns the
        // parent and bind must get the layout's root.
        View root = inflater.inflate(R.layout.activity_ai_signature_maker, parent, false);
        // Adding by hand needs a non-null parent; passing true with null throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child in order and throws at the first absent one, naming its id.
     */
    @NonNull
    public static ActivityAiSignatureMakerBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so on failure it names the view that was not found.
        int id;
        // A break here skips the rest of the chain; if generate_tv is absent, for example, the
        // four lookups after it never run and the message names generate_tv.
        missingId: {
            id = R.id.all_style_tv;
            TextView allStyleTv = ViewBindings.findChildViewById(rootView, id);
            if (allStyleTv == null) {
                break missingId;
            }
            id = R.id.choose_style_rv;
            RecyclerView chooseStyleRv = ViewBindings.findChildViewById(rootView, id);
            if (chooseStyleRv == null) {
                break missingId;
            }
            id = R.id.enter_prompt_close_img;
            ImageView enterPromptCloseImg = ViewBindings.findChildViewById(rootView, id);
            if (enterPromptCloseImg == null) {
                break missingId;
            }
            id = R.id.enter_prompt_et;
            EditTextWithScrollView enterPromptEt = ViewBindings.findChildViewById(rootView, id);
            if (enterPromptEt == null) {
                break missingId;
            }
            id = R.id.enter_prompt_limit_tv;
            TextView enterPromptLimitTv = ViewBindings.findChildViewById(rootView, id);
            if (enterPromptLimitTv == null) {
                break missingId;
            }
            id = R.id.generate_layout;
            ConstraintLayout generateLayout = ViewBindings.findChildViewById(rootView, id);
            if (generateLayout == null) {
                break missingId;
            }
            id = R.id.generate_layout_container;
            CardView generateLayoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (generateLayoutContainer == null) {
                break missingId;
            }
            id = R.id.generate_tv;
            TextView generateTv = ViewBindings.findChildViewById(rootView, id);
            if (generateTv == null) {
                break missingId;
            }
            id = R.id.get_inspired;
            ConstraintLayout getInspired = ViewBindings.findChildViewById(rootView, id);
            if (getInspired == null) {
                break missingId;
            }
            id = R.id.light_iv;
            ImageView lightIv = ViewBindings.findChildViewById(rootView, id);
            if (lightIv == null) {
                break missingId;
            }
            id = R.id.main_toolbar;
            View mainToolbarView = ViewBindings.findChildViewById(rootView, id);
            if (mainToolbarView == null) {
                break missingId;
            }
            // id is not updated for this step, so a later failure is reported under the later
            // child's id.
            ItemRowBinding mainToolbar = ItemRowBinding.bind(mainToolbarView);
            id = R.id.watch_ad_btn_layout;
            ConstraintLayout watchAdBtnLayout = ViewBindings.findChildViewById(rootView, id);
            if (watchAdBtnLayout == null) {
                break missingId;
            }
            // Succeeds only when the root is itself a ConstraintLayout; any other root class
            // raises ClassCastException at this cast.
            return new ActivityAiSignatureMakerBinding((ConstraintLayout) rootView, allStyleTv, chooseStyleRv, enterPromptCloseImg, enterPromptEt, enterPromptLimitTv, generateLayout, generateLayoutContainer, generateTv, getInspired, lightIv, mainToolbar, watchAdBtnLayout);
        }
        // Yields a name in package:type/entry form, so the message shows the entry name of the
        // failed id.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    @NonNull
    @Override
    public View getRoot() {
        // The same root bind was given, returned unchanged.
        return rootView;
    }
}
