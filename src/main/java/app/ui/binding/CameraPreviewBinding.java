/*
 * Gathers the views of a camera screen: a ConstraintLayout root, an overlay, three images, a
 * divider and a CameraX PreviewView. The caller passes in views it already holds, and the object
 * keeps them for direct access and returns the root as the ViewBinding root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CameraPreviewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View overlayView;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final ImageView thirdImage;
    @NonNull
    public final View dividerView;
    @NonNull
    public final PreviewView previewView;

    /** The same view as the constructor's previewView; callers read it under this name. */
    @NonNull
    public final PreviewView viewFinder;

    public CameraPreviewBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull View overlayView,
            @NonNull ImageView firstImage,
            @NonNull ImageView secondImage,
            @NonNull ImageView thirdImage,
            @NonNull View dividerView,
            @NonNull PreviewView previewView) {
        this.rootLayout = rootLayout;
        this.overlayView = overlayView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.dividerView = dividerView;
        this.previewView = previewView;
        // viewFinder and previewView hold the same PreviewView object, so a surface provider or
        // scale type set under one name applies to the view seen under the other.
        this.viewFinder = previewView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
