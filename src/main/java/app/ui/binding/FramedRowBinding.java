/*
 * Holds a RelativeLayout root with three FrameLayout slots and a LinearLayout body, all handed in
 * by the caller and stored unchanged. getRoot returns the RelativeLayout, so the row is attached
 * or removed through that view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FramedRowBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final FrameLayout frameOne;
    @NonNull
    public final FrameLayout frameTwo;
    @NonNull
    public final FrameLayout frameThree;
    @NonNull
    public final LinearLayout bodyLayout;

    public FramedRowBinding(
            @NonNull RelativeLayout rootLayout,
            @NonNull FrameLayout frameOne,
            @NonNull FrameLayout frameTwo,
            @NonNull FrameLayout frameThree,
            @NonNull LinearLayout bodyLayout) {
        this.rootLayout = rootLayout;
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.frameThree = frameThree;
        this.bodyLayout = bodyLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
