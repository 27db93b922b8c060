/*
 * Groups the views of a card list layout: a card, a frame container, a RecyclerView exposed under
 * two field names, and two nested bindings for sub-layouts. All of these are set once in the
 * constructor, and getRoot returns the outer LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class CardListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CardView cardview;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final RecyclerView rcvPhotos;

    /**
     * viewEmpty and viewTitle are binding objects, not views; callers reach their views through
     * each object's own fields.
     */
    @NonNull
    public final AdLoadingBinding viewEmpty;

    @NonNull
    public final ItemRowBinding viewTitle;

    /** The same view as the constructor's rcvPhotos; callers read it under this name. */
    @NonNull
    public final RecyclerView languageRecycler;

    public CardListBinding(@NonNull LinearLayout rootView, @NonNull CardView cardview,
            @NonNull FrameLayout flContainer, @NonNull RecyclerView rcvPhotos,
            @NonNull AdLoadingBinding viewEmpty, @NonNull ItemRowBinding viewTitle) {
        this.rootView = rootView;
        this.cardview = cardview;
        this.flContainer = flContainer;
        this.rcvPhotos = rcvPhotos;
        this.viewEmpty = viewEmpty;
        this.viewTitle = viewTitle;
        this.languageRecycler = rcvPhotos;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
