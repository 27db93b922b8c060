/*
 * Pairs a ConstraintLayout root with one RecyclerView child; the constructor stores both, and
 * getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The add-photo header of the filter detail screen.
 */
public final class HeaderIncludeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Stored as passed; nothing here checks that it is a descendant of rootLayout.
     */
    @NonNull
    public final RecyclerView selectPhotoRv;

    public HeaderIncludeBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull RecyclerView selectPhotoRv) {
        this.rootLayout = rootLayout;
        this.selectPhotoRv = selectPhotoRv;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
