/*
 * Binds a tip dialog layout with three text views. bind looks up cancel_tv, title_tv and view_tv
 * under the given root, in that order, and builds the binding from them. The first ID that is not
 * found ends the search and is reported by its resource name in a NullPointerException.
 */
package app.ui.binding;

import ai.art.generator.paint.draw.photo.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TipDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView viewText;

    /** The same view as the constructor's cancelText; callers read it under this name. */
    @NonNull
    public final TextView cancelTv;

    /** The same view as the constructor's viewText; callers read it under this name. */
    @NonNull
    public final TextView viewTv;

    public TipDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelText,
            @NonNull TextView titleText, @NonNull TextView viewText) {
        this.rootView = rootView;
        this.cancelText = cancelText;
        this.titleText = titleText;
        this.viewText = viewText;
        this.cancelTv = cancelText;
        this.viewTv = viewText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TipDialogBinding bind(@NonNull View rootView) {
        // Set before each lookup so the failure path can report the ID that was not found.
        int id;
        missingId: {
            id = R.id.cancel_tv;
            TextView cancelText = ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.view_tv;
            TextView viewText = ViewBindings.findChildViewById(rootView, id);
            if (viewText == null) {
                break missingId;
            }

            // The root itself must be a ConstraintLayout; a root of another type fails this cast
            // with a ClassCastException.
            return new TipDialogBinding((ConstraintLayout) rootView, cancelText, titleText,
                    viewText);
        }
        // Only a break out of missingId reaches this point, so id names the view that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
