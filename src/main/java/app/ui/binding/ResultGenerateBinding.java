/*
 * Inflates a layout with a ConstraintLayout root and binds three required children by id: a
 * toolbar view handed to ItemRowBinding.bind, and two TextViews. Both inflate overloads end in
 * bind, which is the only place the lookups happen. The final fields tie each binding to the one
 * view tree it was built from.
 */
package app.ui.binding;

import ai.art.generator.paint.draw.photo.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ResultGenerateBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ItemRowBinding mainToolbar;

    @NonNull
    public final TextView notify;

    @NonNull
    public final TextView timeText;

    public ResultGenerateBinding(@NonNull ConstraintLayout rootView,
            @NonNull ItemRowBinding mainToolbar,
            @NonNull TextView notify,
            @NonNull TextView timeText) {
        this.rootView = rootView;
        this.mainToolbar = mainToolbar;
        this.notify = notify;
        this.timeText = timeText;
    }

    @NonNull
    public static ResultGenerateBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's XML layout params are not applied against any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ResultGenerateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout's own root rather than the
        // parent. Attaching is done afterwards by addView, so bind always receives the real root.
        View root = inflater.inflate(R.layout.activity_avatar_result_generate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child in order and throws at the first absent one, naming its id.
     */
    @NonNull
    public static ResultGenerateBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup, so after a break it still holds the id that failed,
            // and the message below names that id.
            id = R.id.main_toolbar;
            View mainToolbarView = ViewBindings.findChildViewById(rootView, id);
            if (mainToolbarView == null) {
                break missingId;
            }
            ItemRowBinding mainToolbar = ItemRowBinding.bind(mainToolbarView);
            id = R.id.notify;
            TextView notify = ViewBindings.findChildViewById(rootView, id);
            if (notify == null) {
                break missingId;
            }
            id = R.id.time_text;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }
            // This cast throws ClassCastException if the root is not a ConstraintLayout. Only
            // absent children take the NullPointerException path.
            return new ResultGenerateBinding((ConstraintLayout) rootView, mainToolbar, notify, timeText);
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
