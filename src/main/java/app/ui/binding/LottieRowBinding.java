/*
 * Binds the layout activity_face_recognize to typed fields: a loading ConstraintLayout, an image,
 * a LottieAnimationView and an included toolbar wrapped in ItemRowBinding. Control runs from
 * inflate to bind to the constructor. bind resolves each child by id and passes the views on. The
 * four alias fields share references with the constructor's fields, so loadingLayer and
 * contentLayout, for example, are one view.
 */
package app.ui.binding;

import ai.art.generator.paint.draw.photo.R;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieRowBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final ConstraintLayout contentLayout;
  @NonNull
  public final ImageView iconImage;
  @NonNull
  public final LottieAnimationView progressAnimation;
  @NonNull
  public final ItemRowBinding toolbarInclude;

    /** The same view as the constructor's contentLayout; callers read it under this name. */
    @NonNull
    public final ConstraintLayout loadingLayer;

    /** The same view as the constructor's iconImage; callers read it under this name. */
    @NonNull
    public final ImageView photoView;

    /** The same view as the constructor's progressAnimation; callers read it under this name. */
    @NonNull
    public final LottieAnimationView lottieAnimationView;

    /** The same view as the constructor's toolbarInclude; callers read it under this name. */
    @NonNull
    public final ItemRowBinding mainToolbar;

  public LottieRowBinding(@NonNull ConstraintLayout rootLayout , @NonNull ConstraintLayout contentLayout , @NonNull ImageView iconImage , @NonNull LottieAnimationView progressAnimation , @NonNull ItemRowBinding toolbarInclude) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.progressAnimation = progressAnimation;
    this.toolbarInclude = toolbarInclude;
        this.loadingLayer = contentLayout;
        this.photoView = iconImage;
        this.lottieAnimationView = progressAnimation;
        this.mainToolbar = toolbarInclude;
  }

    @NonNull
    public static LottieRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LottieRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached; when attachToParent is true it is added to the
        // parent afterwards, before bind runs. Passing a parent still lets the inflater apply that
        // parent's layout parameters.
        View root = inflater.inflate(R.layout.activity_face_recognize, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child in order and throws at the first absent one, naming its id.
     */
    @NonNull
    public static LottieRowBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so the code after the block can name the child
        // that was missing.
        int id;
        // Each failed lookup breaks out of this block and skips its return, so execution only
        // reaches the throw when a child is absent. For example, if img_view is missing, id equals
        // R.id.img_view at the break, and the message names img_view.
        missingId: {
            id = R.id.face_loading_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.img_view;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.lottie_animation_view;
            LottieAnimationView progressAnimation = ViewBindings.findChildViewById(rootView, id);
            if (progressAnimation == null) {
                break missingId;
            }
            id = R.id.main_toolbar;
            // The toolbar is found as a plain View and then handed to ItemRowBinding.bind, whose
            // result becomes toolbarInclude and mainToolbar.
            View toolbarIncludeView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarIncludeView == null) {
                break missingId;
            }
            ItemRowBinding toolbarInclude = ItemRowBinding.bind(toolbarIncludeView);
            // The cast requires rootView to be a ConstraintLayout; any other root type raises
            // ClassCastException here, after all four lookups have succeeded.
            return new LottieRowBinding((ConstraintLayout) rootView, contentLayout, iconImage, progressAnimation, toolbarInclude);
        }
        // getResourceName turns the numeric id into its resource name for a readable error
        // message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }

}
