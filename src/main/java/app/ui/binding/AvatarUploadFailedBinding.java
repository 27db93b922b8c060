/*
 * Wraps an already inflated ConstraintLayout that must contain an ImageView with id
 * failed_refresh_img. bind looks that child up and constructs the binding only when it is present;
 * getRoot returns the layout given to bind.
 */
package app.ui.binding;

import ai.art.generator.paint.draw.photo.R;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AvatarUploadFailedBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView failedRefreshImg;

    public AvatarUploadFailedBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView failedRefreshImg) {
        this.rootView = rootView;
        this.failedRefreshImg = failedRefreshImg;
    }

    /**
     * Looks up each required child in order and throws at the first absent one, naming its id.
     */
    @NonNull
    public static AvatarUploadFailedBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.failed_refresh_img;
            ImageView failedRefreshImg = ViewBindings.findChildViewById(rootView, id);
            if (failedRefreshImg == null) {
                break missingId;
            }
            // The cast requires the root to be a ConstraintLayout; any other type throws
            // ClassCastException.
            return new AvatarUploadFailedBinding((ConstraintLayout) rootView, failedRefreshImg);
        }
        // Reached only through the break; getResourceName turns the numeric id into its full
        // resource name, so the exception message identifies the absent view.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
