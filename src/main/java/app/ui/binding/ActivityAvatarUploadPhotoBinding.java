/*
 * Turns the upload-photo layout into typed view fields. inflate builds the tree from the layout
 * resource and hands its root to bind, which looks up each required child by id, wraps the
 * included toolbar in an ItemRowBinding and then constructs the binding. Because bind stops at the
 * first absent child and throws, no partly filled binding is ever returned. The root must be a
 * ConstraintLayout, because bind casts it to one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAvatarUploadPhotoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout clPhoto;

    @NonNull
    public final CardView cvAvatar;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivGenderOne;

    @NonNull
    public final ImageView ivGenderTwo;

    @NonNull
    public final ImageView ivPhoto;

    @NonNull
    public final ItemRowBinding mainToolbar;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvContinue;

    @NonNull
    public final TextView tvPhotoCount;

    @NonNull
    public final TextView tvPolicy;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ImageView uploadClose;

    /**
     * bind passes its findings in exactly this order. Many neighbours share a type, such as the
     * five TextViews before uploadClose, so a reorder still compiles.
     */
    public ActivityAvatarUploadPhotoBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout clPhoto,
            @NonNull CardView cvAvatar,
            @NonNull ImageView ivArrow,
            @NonNull ImageView ivGenderOne,
            @NonNull ImageView ivGenderTwo,
            @NonNull ImageView ivPhoto,
            @NonNull ItemRowBinding mainToolbar,
            @NonNull ProgressBar progressBar,
            @NonNull TextView tvContinue,
            @NonNull TextView tvPhotoCount,
            @NonNull TextView tvPolicy,
            @NonNull TextView tvSubtitle,
            @NonNull TextView tvTitle,
            @NonNull ImageView uploadClose) {
        this.rootLayout = rootLayout;
        this.clPhoto = clPhoto;
        this.cvAvatar = cvAvatar;
        this.ivArrow = ivArrow;
        this.ivGenderOne = ivGenderOne;
        this.ivGenderTwo = ivGenderTwo;
        this.ivPhoto = ivPhoto;
        this.mainToolbar = mainToolbar;
        this.progressBar = progressBar;
        this.tvContinue = tvContinue;
        this.tvPhotoCount = tvPhotoCount;
        this.tvPolicy = tvPolicy;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
        this.uploadClose = uploadClose;
    }

    @NonNull
    public static ActivityAvatarUploadPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no parent layout params and is left unattached for
        // the caller to place.
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static ActivityAvatarUploadPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the inflated root itself, which bind needs.
        // parent still supplies layout params, and adding the root by hand below keeps both cases
        // on the same path.
        View root = inflater.inflate(R.layout.activity_avatar_upload_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child in order and throws at the first absent one, naming its id.
     */
    @NonNull
    public static ActivityAvatarUploadPhotoBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break the code below knows which view was
        // absent.
        int id;
        // Any break jumps past the return to the throw below; reaching the return means all
        // fourteen children were found.
        missingId: {
            id = R.id.cl_photo;
            // The result type comes from the assignment, so a view with this id but another class
            // fails with ClassCastException, not the missing-view path.
            ConstraintLayout clPhoto = ViewBindings.findChildViewById(rootView, id);
            if (clPhoto == null) {
                break missingId;
            }
            id = R.id.cv_avatar;
            CardView cvAvatar = ViewBindings.findChildViewById(rootView, id);
            if (cvAvatar == null) {
                break missingId;
            }
            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }
            id = R.id.iv_gender_one;
            ImageView ivGenderOne = ViewBindings.findChildViewById(rootView, id);
            if (ivGenderOne == null) {
                break missingId;
            }
            id = R.id.iv_gender_two;
            ImageView ivGenderTwo = ViewBindings.findChildViewById(rootView, id);
            if (ivGenderTwo == null) {
                break missingId;
            }
            id = R.id.iv_photo;
            ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivPhoto == null) {
                break missingId;
            }
            id = R.id.main_toolbar;
            // Found as a plain View first, so the null check runs before ItemRowBinding.bind is
            // given it.
            View mainToolbarView = ViewBindings.findChildViewById(rootView, id);
            if (mainToolbarView == null) {
                break missingId;
            }
            ItemRowBinding mainToolbar = ItemRowBinding.bind(mainToolbarView);
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.tv_continue;
            TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
            if (tvContinue == null) {
                break missingId;
            }
            id = R.id.tv_photo_count;
            TextView tvPhotoCount = ViewBindings.findChildViewById(rootView, id);
            if (tvPhotoCount == null) {
                break missingId;
            }
            id = R.id.tv_policy;
            TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
            if (tvPolicy == null) {
                break missingId;
            }
            id = R.id.tv_subtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.upload_close;
            ImageView uploadClose = ViewBindings.findChildViewById(rootView, id);
            if (uploadClose == null) {
                break missingId;
            }
            // Casting rootView throws ClassCastException if the layout root is not a
            // ConstraintLayout.
            return new ActivityAvatarUploadPhotoBinding((ConstraintLayout) rootView, clPhoto, cvAvatar, ivArrow, ivGenderOne, ivGenderTwo, ivPhoto, mainToolbar, progressBar, tvContinue, tvPhotoCount, tvPolicy, tvSubtitle, tvTitle, uploadClose);
        }
        // Turns the numeric id into its full resource name; for example, a missing tv_policy
        // yields a name ending in id/tv_policy.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the same root that inflate created and bind received.
        return rootLayout;
    }
}
