/*
 * Wraps an already inflated ConstraintLayout holding a TextView and a VideoView, and exposes both
 * as final fields. bind finds time_text first and video_view second, and constructs the binding
 * only when both are present. getRoot returns the layout given to bind.
 */
package app.ui.binding;

import ai.art.generator.paint.draw.photo.R;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AvatarVideoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final VideoView videoView;

    public AvatarVideoBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView timeText,
            @NonNull VideoView videoView) {
        this.rootView = rootView;
        this.timeText = timeText;
        this.videoView = videoView;
    }

    /**
     * Looks up each required child in order and throws at the first absent one, naming its id.
     */
    @NonNull
    public static AvatarVideoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.time_text;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }
            // Reached only after time_text was found, so a failure here always reports video_view
            // in the exception message.
            id = R.id.video_view;
            VideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root is some other ViewGroup; the null
            // checks above do not cover that case.
            return new AvatarVideoBinding((ConstraintLayout) rootView, timeText, videoView);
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
