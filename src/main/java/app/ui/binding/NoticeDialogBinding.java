/*
 * Inflates or wraps the dialog_avatar_notice layout and exposes one ImageView and two TextViews
 * from it. Both inflate overloads inflate that resource and pass the view to bind. bind looks up
 * close, enable and not_now in that order, and returns a binding only if all three exist. getRoot
 * returns the root ConstraintLayout.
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

public final class NoticeDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView close;

    @NonNull
    public final TextView enable;

    @NonNull
    public final TextView notNow;

    public NoticeDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView close,
            @NonNull TextView enable,
            @NonNull TextView notNow) {
        this.rootView = rootView;
        this.close = close;
        this.enable = enable;
        this.notNow = notNow;
    }

    @NonNull
    public static NoticeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root gets no container-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoticeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The false argument makes inflate return the layout's own root, which bind must receive;
        // attaching, when wanted, happens separately below.
        View root = inflater.inflate(R.layout.dialog_avatar_notice, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child in order and throws at the first absent one, naming its id.
     */
    @NonNull
    public static NoticeDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }
            id = R.id.enable;
            TextView enable = ViewBindings.findChildViewById(rootView, id);
            if (enable == null) {
                break missingId;
            }
            // Example: a layout with close and enable but no not_now fails here, and the exception
            // text ends with the resource name of R.id.not_now.
            id = R.id.not_now;
            TextView notNow = ViewBindings.findChildViewById(rootView, id);
            if (notNow == null) {
                break missingId;
            }
            return new NoticeDialogBinding((ConstraintLayout) rootView, close, enable, notNow);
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
