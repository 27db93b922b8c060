/*
 * Holds the views of an input row under a ConstraintLayout: an icon, an EditText and two texts.
 * The caller passes them in, and the object keeps them for direct access and returns the layout as
 * the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SearchInputBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final EditText inputEdit;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    public SearchInputBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView ignored,
            @NonNull ImageView iconImage,
            @NonNull EditText inputEdit,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.rootLayout = rootLayout;
        // iconImage is taken from the third argument, the second of the two ImageView parameters,
        // so callers must pass the icon in that slot.
        this.iconImage = iconImage;
        this.inputEdit = inputEdit;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
