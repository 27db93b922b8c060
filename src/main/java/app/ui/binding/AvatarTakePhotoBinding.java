/*
 * Inflates or wraps a camera layout holding a PreviewView and three ImageView buttons, and exposes
 * each as a final field. Either inflate overload inflates activity_avatar_take_photo and passes
 * the result to bind. bind resolves the four children in a fixed order and builds the instance;
 * getRoot returns the root ConstraintLayout. A layout lacking any of the four ids fails with a
 * NullPointerException instead of yielding a partly filled object.
 */
package app.ui.binding;

import ai.art.generator.paint.draw.photo.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AvatarTakePhotoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView captureButton;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final ImageView switchCameraButton;

    @NonNull
    public final PreviewView viewFinder;

    public AvatarTakePhotoBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView captureButton,
            @NonNull ImageView closeButton,
            @NonNull ImageView switchCameraButton,
            @NonNull PreviewView viewFinder) {
        this.rootView = rootView;
        this.captureButton = captureButton;
        this.closeButton = closeButton;
        this.switchCameraButton = switchCameraButton;
        this.viewFinder = viewFinder;
    }

    @NonNull
    public static AvatarTakePhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AvatarTakePhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while telling inflate not to attach lets the inflater build layout
        // params from the parent and makes it return the inflated root itself; attaching is then
        // done explicitly below.
        View root = inflater.inflate(R.layout.activity_avatar_take_photo, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; with a null parent this
            // call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child in order and throws at the first absent one, naming its id.
     */
    @NonNull
    public static AvatarTakePhotoBinding bind(@NonNull View rootView) {
        int id;
        // Example: if capture_button and close_button are found but switch_camera_button is not,
        // the break leaves id equal to R.id.switch_camera_button, and viewFinder is never
        // searched.
        missingId: {
            id = R.id.capture_button;
            ImageView captureButton = ViewBindings.findChildViewById(rootView, id);
            if (captureButton == null) {
                break missingId;
            }
            id = R.id.close_button;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.switch_camera_button;
            ImageView switchCameraButton = ViewBindings.findChildViewById(rootView, id);
            if (switchCameraButton == null) {
                break missingId;
            }
            id = R.id.viewFinder;
            PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
            if (viewFinder == null) {
                break missingId;
            }
            return new AvatarTakePhotoBinding((ConstraintLayout) rootView, captureButton, closeButton, switchCameraButton, viewFinder);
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
