/*
 * Binds a choice dialog layout. bind looks up seven required children of the given root by
 * resource ID, stops at the first one it cannot find and throws a NullPointerException that names
 * it. When all seven are present, only the root and the two button text views are kept in the new
 * binding.
 */
package app.ui.binding;

import ai.art.generator.paint.draw.photo.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChoiceDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView dialogBottomBtn;

    @NonNull
    public final TextView dialogTopBtn;

    public ChoiceDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView dialogBottomBtn, @NonNull TextView dialogTopBtn) {
        this.rootView = rootView;
        this.dialogBottomBtn = dialogBottomBtn;
        this.dialogTopBtn = dialogTopBtn;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ChoiceDialogBinding bind(@NonNull View rootView) {
        // Set before every lookup, so after a break it holds the ID of the view that was not
        // found.
        int id;
        // Each lookup breaks out of this labeled block on null, so only a complete set of views
        // reaches the return inside it.
        missingId: {
            id = R.id.dialog_bottom_btn;
            TextView dialogBottomBtn = ViewBindings.findChildViewById(rootView, id);
            if (dialogBottomBtn == null) {
                break missingId;
            }

            // The close image, description, title, top image and discard view are checked here
            // even though the binding keeps none of them, so a layout that lacks any of them still
            // fails to bind.
            id = R.id.dialog_close_img;
            ImageView dialogCloseImg = ViewBindings.findChildViewById(rootView, id);
            if (dialogCloseImg == null) {
                break missingId;
            }

            id = R.id.dialog_des_tv;
            TextView dialogDesTv = ViewBindings.findChildViewById(rootView, id);
            if (dialogDesTv == null) {
                break missingId;
            }

            id = R.id.dialog_title_tv;
            TextView dialogTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitleTv == null) {
                break missingId;
            }

            id = R.id.dialog_top_btn;
            TextView dialogTopBtn = ViewBindings.findChildViewById(rootView, id);
            if (dialogTopBtn == null) {
                break missingId;
            }

            id = R.id.dialog_top_img;
            ImageView dialogTopImg = ViewBindings.findChildViewById(rootView, id);
            if (dialogTopImg == null) {
                break missingId;
            }

            id = R.id.discard_view;
            ConstraintLayout discardView = ViewBindings.findChildViewById(rootView, id);
            if (discardView == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout; a root of another type fails this cast
            // with a ClassCastException, even after all children were found.
            return new ChoiceDialogBinding((ConstraintLayout) rootView, dialogBottomBtn,
                    dialogTopBtn);
        }
        // This is reached only through a break. getResourceName turns the numeric id into its
        // resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
