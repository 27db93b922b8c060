/*
 * Binds a row held in a ConstraintLayout: bind looks up six children by id, fails on the first
 * absent one and keeps four of them plus the root. The constructor stores the left icon and the
 * title under extra names, and getRoot returns the root layout. RefaceDetailBinding and
 * ToolbarPanelBinding call bind on an included view to get this type.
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

public final class ItemRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View dividerView;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final TextView titleText;

    /** The same view as the constructor's leftIcon; callers read it under this name. */
    @NonNull
    public final ImageView leftIcon1;

    /** The same view as the constructor's titleText; callers read it under this name. */
    @NonNull
    public final TextView title;

    /** The same view as the constructor's titleText; callers read it under this name. */
    @NonNull
    public final TextView tvTitle;

    /** The same view as the constructor's titleText; callers read it under this name. */
    @NonNull
    public final TextView toolbarTitle;

    /**
     * titleText ends up in four fields (titleText, title, tvTitle, toolbarTitle) and leftIcon in
     * two, each sharing one object, so setting text through any of these names changes the same
     * view.
     */
    public ItemRowBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull View dividerView,
            @NonNull ImageView leftIcon,
            @NonNull ImageView rightIcon,
            @NonNull TextView titleText
    ) {
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleText = titleText;
        this.leftIcon1 = leftIcon;
        this.title = titleText;
        this.tvTitle = titleText;
        this.toolbarTitle = titleText;
    }

    @NonNull
    public static ItemRowBinding bind(@NonNull View rootView) {
        // missingId is set to each id just before it is looked up, so at the throw it names the
        // first child not found; with divider1 and left_icon1 present but right_icon1 absent, it
        // holds R.id.right_icon1.
        int missingId = R.id.divider1;
        View dividerView = ViewBindings.findChildViewById(rootView, R.id.divider1);
        if (dividerView != null) {
            missingId = R.id.left_icon1;
            ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.left_icon1);
            if (leftIcon != null) {
                missingId = R.id.right_icon1;
                ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.right_icon1);
                if (rightIcon != null) {
                    missingId = R.id.right_icon2;
                    // right_icon2 and, below, tv_right must be present for bind to return, but
                    // only their presence is checked; the found views are not passed to the
                    // constructor.
                    if ((ImageView) ViewBindings.findChildViewById(rootView, R.id.right_icon2) != null) {
                        // The root is cast only after the first four lookups succeed, so a root
                        // that is not a ConstraintLayout fails here with a ClassCastException
                        // rather than with the missing-view message.
                        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                        missingId = R.id.tv_right;
                        if ((TextView) ViewBindings.findChildViewById(rootView, R.id.tv_right) != null) {
                            missingId = R.id.tv_title;
                            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
                            if (titleText != null) {
                                return new ItemRowBinding(
                                        rootLayout,
                                        dividerView,
                                        leftIcon,
                                        rightIcon,
                                        titleText
                                );
                            }
                        }
                    }
                }
            }
        }
        // Reached when any nested lookup returned null; getResourceName turns the stored id into
        // its full resource name for the NullPointerException message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
