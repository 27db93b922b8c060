/*
 * Pairs two text views and uses the first, titleText, as the root, so getRoot gives back a
 * TextView and subtitleText lives only in its own field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LabelPairBinding implements ViewBinding {
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    public LabelPairBinding(
            @NonNull TextView titleText,
            @NonNull TextView subtitleText
    ) {
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return titleText;
    }
}
