/*
 * Inflates or wraps the activity_avatar_pick_style layout and exposes eleven of its children as
 * final fields, one of them a nested toolbar binding. Both inflate overloads inflate that resource
 * and pass the result to bind, which resolves the children in a fixed order and only then calls
 * the constructor. The toolbar child is handled differently: bind first finds it as a plain View,
 * then wraps it with ItemRowBinding.bind before continuing. Any absent id ends bind with a
 * NullPointerException naming that id, so a partly filled binding is never returned.
 */
package app.ui.binding;

import ai.art.generator.paint.draw.photo.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PickStyleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout continueLayout;

    @NonNull
    public final CardView errorCard;

    @NonNull
    public final ImageView errorImage;

    @NonNull
    public final TextView errorText;

    /**
     * loadingView and stepProgress are both ProgressBars, and errorText, stepText, tryAgain and
     * tvContinue are all TextViews, so constructor arguments of equal type can be swapped
     * unnoticed.
     */
    @NonNull
    public final ProgressBar loadingView;

    @NonNull
    public final ItemRowBinding mainToolbar;

    @NonNull
    public final ProgressBar stepProgress;

    @NonNull
    public final TextView stepText;

    @NonNull
    public final RecyclerView styleRecycler;

    @NonNull
    public final TextView tryAgain;

    @NonNull
    public final TextView tvContinue;

    public PickStyleBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout continueLayout,
            @NonNull CardView errorCard,
            @NonNull ImageView errorImage,
            @NonNull TextView errorText,
            @NonNull ProgressBar loadingView,
            @NonNull ItemRowBinding mainToolbar,
            @NonNull ProgressBar stepProgress,
            @NonNull TextView stepText,
            @NonNull RecyclerView styleRecycler,
            @NonNull TextView tryAgain,
            @NonNull TextView tvContinue) {
        this.rootView = rootView;
        this.continueLayout = continueLayout;
        this.errorCard = errorCard;
        this.errorImage = errorImage;
        this.errorText = errorText;
        this.loadingView = loadingView;
        this.mainToolbar = mainToolbar;
        this.stepProgress = stepProgress;
        this.stepText = stepText;
        this.styleRecycler = styleRecycler;
        this.tryAgain = tryAgain;
        this.tvContinue = tvContinue;
    }

    @NonNull
    public static PickStyleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root receives no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PickStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is kept out of inflate so that it returns the inflated root for bind; the
        // parent argument still lets the inflater build matching layout params.
        View root = inflater.inflate(R.layout.activity_avatar_pick_style, parent, false);
        if (attachToParent) {
            // With attachToParent true, a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child in order and throws at the first absent one, naming its id.
     */
    @NonNull
    public static PickStyleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.continue_layout;
            ConstraintLayout continueLayout = ViewBindings.findChildViewById(rootView, id);
            if (continueLayout == null) {
                break missingId;
            }
            id = R.id.error_card;
            CardView errorCard = ViewBindings.findChildViewById(rootView, id);
            if (errorCard == null) {
                break missingId;
            }
            id = R.id.error_image;
            ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
            if (errorImage == null) {
                break missingId;
            }
            id = R.id.error_text;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }
            id = R.id.loading_view;
            ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            id = R.id.main_toolbar;
            // Fetched as a plain View because the child is handed to a nested binding instead of
            // being stored directly.
            View mainToolbarView = ViewBindings.findChildViewById(rootView, id);
            if (mainToolbarView == null) {
                break missingId;
            }
            // This bind runs before step_progress is searched, so an exception from it propagates
            // ahead of any later missing-id error and skips the remaining lookups.
            ItemRowBinding mainToolbar = ItemRowBinding.bind(mainToolbarView);
            id = R.id.step_progress;
            ProgressBar stepProgress = ViewBindings.findChildViewById(rootView, id);
            if (stepProgress == null) {
                break missingId;
            }
            id = R.id.step_text;
            TextView stepText = ViewBindings.findChildViewById(rootView, id);
            if (stepText == null) {
                break missingId;
            }
            id = R.id.style_recycler;
            RecyclerView styleRecycler = ViewBindings.findChildViewById(rootView, id);
            if (styleRecycler == null) {
                break missingId;
            }
            // Example: with every child present except try_again, the nine earlier lookups and the
            // toolbar wrap succeed, the break leaves id equal to R.id.try_again, and tv_continue
            // is never checked.
            id = R.id.try_again;
            TextView tryAgain = ViewBindings.findChildViewById(rootView, id);
            if (tryAgain == null) {
                break missingId;
            }
            id = R.id.tv_continue;
            TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
            if (tvContinue == null) {
                break missingId;
            }
            // Casts the root to ConstraintLayout, throwing ClassCastException if the inflated or
            // supplied root is another type; the arguments follow the constructor's field order.
            return new PickStyleBinding((ConstraintLayout) rootView, continueLayout, errorCard, errorImage, errorText, loadingView, mainToolbar, stepProgress, stepText, styleRecycler, tryAgain, tvContinue);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
