/*
 * Builds typed access to the avatar generation screen from the activity_avatar_generate layout.
 * inflate creates the tree and hands its root to bind. bind finds a close image, a notify text and
 * four included layouts, and wraps each include in its own nested binding before constructing this
 * one. bind throws at the first absent child, so a returned binding always has every field set.
 */
package app.ui.binding;

import ai.art.generator.paint.draw.photo.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AvatarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeImg;

    @NonNull
    public final TextView notify;

    @NonNull
    public final AvatarStatusBinding statusLayout;

    @NonNull
    public final AvatarUploadFailedBinding uploadFailedLayout;

    @NonNull
    public final AvatarUploadingBinding uploadingLayout;

    @NonNull
    public final AvatarVideoBinding videoLayout;

    /**
     * The four nested bindings come last, and each is a different class, so unlike the views a
     * misordered nested binding fails to compile.
     */
    public AvatarBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView closeImg,
            @NonNull TextView notify,
            @NonNull AvatarStatusBinding statusLayout,
            @NonNull AvatarUploadFailedBinding uploadFailedLayout,
            @NonNull AvatarUploadingBinding uploadingLayout,
            @NonNull AvatarVideoBinding videoLayout) {
        this.rootView = rootView;
        this.closeImg = closeImg;
        this.notify = notify;
        this.statusLayout = statusLayout;
        this.uploadFailedLayout = uploadFailedLayout;
        this.uploadingLayout = uploadingLayout;
        this.videoLayout = videoLayout;
    }

    @NonNull
    public static AvatarBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is left unattached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the layout root that bind expects; when
        // attachToParent is true, parent must not be null because addView runs on it.
        View root = inflater.inflate(R.layout.activity_avatar_generate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child in order and throws at the first absent one, naming its id.
     */
    @NonNull
    public static AvatarBinding bind(@NonNull View rootView) {
        // Records the id being tried so the code after the block can name the missing view.
        int id;
        missingId: {
            id = R.id.close_img;
            ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
            if (closeImg == null) {
                break missingId;
            }
            id = R.id.notify;
            TextView notify = ViewBindings.findChildViewById(rootView, id);
            if (notify == null) {
                break missingId;
            }
            id = R.id.status_layout;
            // Each include is found as a plain View and null-checked before its nested bind is
            // called on it.
            View statusLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (statusLayoutView == null) {
                break missingId;
            }
            AvatarStatusBinding statusLayout = AvatarStatusBinding.bind(statusLayoutView);
            id = R.id.upload_failed_layout;
            View uploadFailedLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (uploadFailedLayoutView == null) {
                break missingId;
            }
            AvatarUploadFailedBinding uploadFailedLayout = AvatarUploadFailedBinding.bind(uploadFailedLayoutView);
            id = R.id.uploading_layout;
            View uploadingLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (uploadingLayoutView == null) {
                break missingId;
            }
            AvatarUploadingBinding uploadingLayout = AvatarUploadingBinding.bind(uploadingLayoutView);
            id = R.id.video_layout;
            View videoLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (videoLayoutView == null) {
                break missingId;
            }
            AvatarVideoBinding videoLayout = AvatarVideoBinding.bind(videoLayoutView);
            // Reached only when all six children were found; the cast requires the layout root to
            // be a ConstraintLayout.
            return new AvatarBinding((ConstraintLayout) rootView, closeImg, notify, statusLayout, uploadFailedLayout, uploadingLayout, videoLayout);
        }
        // getResourceName gives the full name of the last id tried; for example, a missing
        // video_layout ends the message in id/video_layout.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
