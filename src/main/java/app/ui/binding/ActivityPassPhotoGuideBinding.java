/*
 * Holds the photo guide screen's views in typed fields set once by the constructor. These are a
 * guide image, two RecyclerView lists each with its own title, a progress card with a bar and
 * text, a privacy note, an action text and an included toolbar binding. Callers must construct it
 * with every view already found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ActivityPassPhotoGuideBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ImageView guideImage;

    @NonNull
    public final ItemRowBinding mainToolbar;

    @NonNull
    public final TextView tvSubtitle;

    /**
     * topList and bottomList are separate RecyclerViews; nothing here links either one to its
     * title field.
     */
    @NonNull
    public final RecyclerView topList;

    @NonNull
    public final TextView select1020PhotosTv;

    @NonNull
    public final TextView privacyText;

    @NonNull
    public final CardView progressCard;

    @NonNull
    public final TextView progressText;

    @NonNull
    public final TextView topListTitle;

    @NonNull
    public final TextView bottomListTitle;

    @NonNull
    public final RecyclerView bottomList;

    @NonNull
    public final TextView tvAction;

    /**
     * Long runs of TextView arguments, such as progressText, topListTitle and bottomListTitle, can
     * be swapped without a compile error, so keep this order.
     */
    public ActivityPassPhotoGuideBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProgressBar progressBar,
            @NonNull ImageView guideImage,
            @NonNull ItemRowBinding mainToolbar,
            @NonNull TextView tvSubtitle,
            @NonNull RecyclerView topList,
            @NonNull TextView select1020PhotosTv,
            @NonNull TextView privacyText,
            @NonNull CardView progressCard,
            @NonNull TextView progressText,
            @NonNull TextView topListTitle,
            @NonNull TextView bottomListTitle,
            @NonNull RecyclerView bottomList,
            @NonNull TextView tvAction) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.guideImage = guideImage;
        this.mainToolbar = mainToolbar;
        this.tvSubtitle = tvSubtitle;
        this.topList = topList;
        this.select1020PhotosTv = select1020PhotosTv;
        this.privacyText = privacyText;
        this.progressCard = progressCard;
        this.progressText = progressText;
        this.topListTitle = topListTitle;
        this.bottomListTitle = bottomListTitle;
        this.bottomList = bottomList;
        this.tvAction = tvAction;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the first constructor argument.
        return rootView;
    }
}
