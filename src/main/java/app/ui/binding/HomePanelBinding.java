package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Home screen with nine numbered sections, an included ItemRowBinding header, an icon and two
 * texts. All fields are final and non-null.
 */
public final class HomePanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout firstSection;

    @NonNull
    public final ConstraintLayout secondSection;

    @NonNull
    public final ConstraintLayout thirdSection;

    @NonNull
    public final ConstraintLayout fourthSection;

    @NonNull
    public final ConstraintLayout fifthSection;

    /**
     * headerInclude sits between fifthSection and sixthSection in the argument list. Its views are
     * reached through the ItemRowBinding.
     */
    @NonNull
    public final ItemRowBinding headerInclude;

    @NonNull
    public final ConstraintLayout sixthSection;

    @NonNull
    public final ConstraintLayout seventhSection;

    @NonNull
    public final ConstraintLayout eighthSection;

    @NonNull
    public final ConstraintLayout ninthSection;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ConstraintLayout footerLayout;

    /** The same view as the constructor's firstSection; callers read it under this name. */
    @NonNull
    public final ConstraintLayout about;

    /** The same view as the constructor's fourthSection; callers read it under this name. */
    @NonNull
    public final ConstraintLayout feedback;

    /** The same view as the constructor's seventhSection; callers read it under this name. */
    @NonNull
    public final ConstraintLayout privacyPolicy;

    /** The same view as the constructor's eighthSection; callers read it under this name. */
    @NonNull
    public final ConstraintLayout rate;

    /** The same view as the constructor's ninthSection; callers read it under this name. */
    @NonNull
    public final ConstraintLayout share;

    /** The same view as the constructor's footerLayout; callers read it under this name. */
    @NonNull
    public final ConstraintLayout userAgreement;

    /**
     * Eleven of the fifteen parameters are ConstraintLayouts, mostly adjacent. A misordered call
     * compiles and binds the wrong sections, so keep the argument order equal to the field order.
     */
    public HomePanelBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout firstSection,
            @NonNull ConstraintLayout secondSection,
            @NonNull ConstraintLayout thirdSection,
            @NonNull ConstraintLayout fourthSection,
            @NonNull ConstraintLayout fifthSection,
            @NonNull ItemRowBinding headerInclude,
            @NonNull ConstraintLayout sixthSection,
            @NonNull ConstraintLayout seventhSection,
            @NonNull ConstraintLayout eighthSection,
            @NonNull ConstraintLayout ninthSection,
            @NonNull ImageView iconImage,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull ConstraintLayout footerLayout
    ) {
        this.rootLayout = rootLayout;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.thirdSection = thirdSection;
        this.fourthSection = fourthSection;
        this.fifthSection = fifthSection;
        this.headerInclude = headerInclude;
        this.sixthSection = sixthSection;
        this.seventhSection = seventhSection;
        this.eighthSection = eighthSection;
        this.ninthSection = ninthSection;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerLayout = footerLayout;
        this.about = firstSection;
        this.feedback = fourthSection;
        this.privacyPolicy = seventhSection;
        this.rate = eighthSection;
        this.share = ninthSection;
        this.userAgreement = footerLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
