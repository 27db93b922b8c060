/*
 * Holds two FrameLayouts passed in by the caller and reports the first, rootFrame, as the root,
 * while contentFrame is kept only for direct access.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FramePairBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final FrameLayout contentFrame;

    public FramePairBinding(
            @NonNull FrameLayout rootFrame,
            @NonNull FrameLayout contentFrame
    ) {
        this.rootFrame = rootFrame;
        this.contentFrame = contentFrame;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootFrame;
    }
}
