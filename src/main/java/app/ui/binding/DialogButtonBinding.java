/*
 * Finds and keeps the views of a dialog laid out in a ConstraintLayout: title, description, two
 * bottom texts, a button label, close, top and light images, and a button icon. bind walks the
 * inflated root and looks up each required child by resource id in a fixed order. It either
 * returns a filled binding or throws an error naming the first id it could not find. The
 * constructor stores the views, and five alias fields give several of them a second name, so
 * callers using either naming reach the same objects.
 */
package app.ui.binding;

import ai.art.generator.paint.draw.photo.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView btnIcon;
    @NonNull
    public final TextView dialogBottomText;
    @NonNull
    public final TextView dialogButtonText;
    @NonNull
    public final TextView dialogButtonBottomText;
    @NonNull
    public final View dialogButtonView;
    @NonNull
    public final ImageView dialogCloseImage;
    @NonNull
    public final TextView dialogDescText;
    @NonNull
    public final TextView dialogTitleText;
    @NonNull
    public final ImageView dialogTopImage;
    @NonNull
    public final ImageView lightImage;

    /** The same view as the constructor's dialogBottomText; callers read it under this name. */
    @NonNull
    public final TextView dialogBottomTv;

    /** The same view as the constructor's dialogButtonBottomText; callers read it under this name. */
    @NonNull
    public final TextView dialogBtnBottomTv;

    /** The same view as the constructor's dialogButtonView; callers read it under this name. */
    @NonNull
    public final View dialogBtnView;

    /** The same view as the constructor's dialogCloseImage; callers read it under this name. */
    @NonNull
    public final ImageView dialogCloseImg;

    /** The same view as the constructor's lightImage; callers read it under this name. */
    @NonNull
    public final ImageView ivLight;

    /**
     * Takes eleven views in the order bind passes them. The third argument is the TextView that
     * bind finds under dialog_btn.
     */
    public DialogButtonBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView btnIcon,
            @NonNull TextView dialogBottomText,
            @NonNull TextView dialogButtonText,
            @NonNull TextView dialogButtonBottomText,
            @NonNull View dialogButtonView,
            @NonNull ImageView dialogCloseImage,
            @NonNull TextView dialogDescText,
            @NonNull TextView dialogTitleText,
            @NonNull ImageView dialogTopImage,
            @NonNull ImageView lightImage) {
        this.rootLayout = rootLayout;
        this.btnIcon = btnIcon;
        this.dialogBottomText = dialogBottomText;
        this.dialogButtonText = dialogButtonText;
        this.dialogButtonBottomText = dialogButtonBottomText;
        this.dialogButtonView = dialogButtonView;
        this.dialogCloseImage = dialogCloseImage;
        this.dialogDescText = dialogDescText;
        this.dialogTitleText = dialogTitleText;
        this.dialogTopImage = dialogTopImage;
        this.lightImage = lightImage;
        // The aliases take the parameters, not new lookups. For example, dialogBottomTv and
        // dialogBottomText are one TextView, so text set through either name shows in both.
        this.dialogBottomTv = dialogBottomText;
        this.dialogBtnBottomTv = dialogButtonBottomText;
        this.dialogBtnView = dialogButtonView;
        this.dialogCloseImg = dialogCloseImage;
        this.ivLight = lightImage;
    }

    /**
     * The root itself must be a ConstraintLayout, because it is cast before being stored. Any
     * other root type makes that cast throw ClassCastException, after every child has already been
     * found.
     */
    @NonNull
    public static DialogButtonBinding bind(@NonNull View root) {
        // viewId is set to each id just before that id's lookup, so when a lookup returns null it
        // still holds the id that failed. Because the ifs are nested, the first missing child ends
        // the walk and later children are never searched.
        int viewId = R.id.btn_icon_iv;
        ImageView btnIconIv = ViewBindings.findChildViewById(root, R.id.btn_icon_iv);
        if (btnIconIv != null) {
            viewId = R.id.dialog_bottom_tv;
            TextView dialogBottomTv = ViewBindings.findChildViewById(root, R.id.dialog_bottom_tv);
            if (dialogBottomTv != null) {
                viewId = R.id.dialog_btn;
                TextView dialogBtn = ViewBindings.findChildViewById(root, R.id.dialog_btn);
                if (dialogBtn != null) {
                    viewId = R.id.dialog_btn_bottom_tv;
                    TextView dialogBtnBottomTv = ViewBindings.findChildViewById(root, R.id.dialog_btn_bottom_tv);
                    if (dialogBtnBottomTv != null) {
                        viewId = R.id.dialog_btn_container;
                        // Like every other lookup here, this child must be found for bind to reach
                        // the constructor. If it is absent, the walk stops here.
                        CardView dialogBtnContainer = ViewBindings.findChildViewById(root, R.id.dialog_btn_container);
                        if (dialogBtnContainer != null) {
                            viewId = R.id.dialog_btn_layout;
                            ConstraintLayout dialogBtnLayout = ViewBindings.findChildViewById(root, R.id.dialog_btn_layout);
                            if (dialogBtnLayout != null) {
                                viewId = R.id.dialog_btn_tv;
                                // The child with id dialog_btn_tv is assigned to a
                                // ConstraintLayout. A view of another type under that id makes
                                // this line throw ClassCastException instead of producing the
                                // missing-view error.
                                ConstraintLayout dialogBtnTvLayout = ViewBindings.findChildViewById(root, R.id.dialog_btn_tv);
                                if (dialogBtnTvLayout != null) {
                                    viewId = R.id.dialog_btn_view;
                                    View dialogBtnView = ViewBindings.findChildViewById(root, R.id.dialog_btn_view);
                                    if (dialogBtnView != null) {
                                        viewId = R.id.dialog_close_img;
                                        ImageView dialogCloseImg = ViewBindings.findChildViewById(root, R.id.dialog_close_img);
                                        if (dialogCloseImg != null) {
                                            viewId = R.id.dialog_des_tv;
                                            TextView dialogDesTv = ViewBindings.findChildViewById(root, R.id.dialog_des_tv);
                                            if (dialogDesTv != null) {
                                                viewId = R.id.dialog_title_tv;
                                                TextView dialogTitleTv = ViewBindings.findChildViewById(root, R.id.dialog_title_tv);
                                                if (dialogTitleTv != null) {
                                                    viewId = R.id.dialog_top_img;
                                                    ImageView dialogTopImg = ViewBindings.findChildViewById(root, R.id.dialog_top_img);
                                                    if (dialogTopImg != null) {
                                                        viewId = R.id.light_iv;
                                                        ImageView lightIv = ViewBindings.findChildViewById(root, R.id.light_iv);
                                                        // Reaching this line means all thirteen lookups
                                                        // succeeded. A null from any of them falls through
                                                        // every enclosing if to the throw below.
                                                        if (lightIv != null) {
                                                            return new DialogButtonBinding(
                                                                    (ConstraintLayout) root,
                                                                    btnIconIv,
                                                                    dialogBottomTv,
                                                                    dialogBtn,
                                                                    dialogBtnBottomTv,
                                                                    dialogBtnView,
                                                                    dialogCloseImg,
                                                                    dialogDesTv,
                                                                    dialogTitleTv,
                                                                    dialogTopImg,
                                                                    lightIv
                                                            );
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failed id into its full resource name, in the form
        // package:id/entry. For example, if every child up to dialog_btn_layout is found but
        // dialog_btn_tv is absent, viewId is still R.id.dialog_btn_tv, and the message ends with
        // id/dialog_btn_tv.
        String resName = root.getResources().getResourceName(viewId);
        // A missing view is reported by throwing a NullPointerException, never by returning null,
        // so callers cannot get a binding with an absent child. The concatenated message is built
        // only on this failure path.
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the root stored by the constructor, which bind sets to the view it was given.
        return rootLayout;
    }
}
