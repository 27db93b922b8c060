package app.ui.binding;

import ai.art.generator.paint.draw.photo.ui.customview.GradientBorderView;
import ai.art.generator.paint.draw.photo.ui.view.GuideOverlayView;
import ai.art.generator.paint.draw.photo.ui.view.LockableNestedScrollView;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

public final class CreateFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout bannerLayout;

    @NonNull
    public final TextView categoryTitleText;

    @NonNull
    public final ConstraintLayout clTool;

    @NonNull
    public final Banner cycleVp;

    @NonNull
    public final RecyclerView rcvMode;

    @NonNull
    public final RecyclerView rcvStyle;

    @NonNull
    public final TextView searchTips;

    @NonNull
    public final ImageView searchView;

    @NonNull
    public final EditText styleContentEdit;

    @NonNull
    public final ConstraintLayout styleContentLayout;

    @NonNull
    public final TextView styleContentText;

    @NonNull
    public final ConstraintLayout styleLayout;

    @NonNull
    public final CardView styleRoundLayout;

    @NonNull
    public final TextView styleTypeText;

    @NonNull
    public final ImageView styleTypeView;

    @NonNull
    public final TextView styleValueText;

    @NonNull
    public final ConstraintLayout styleValueType;

    @NonNull
    public final TextView styleValueTypeView;

    @NonNull
    public final TextView styleValueTypeView2;

    @NonNull
    public final ConstraintLayout styleValueTypeView3;

    @NonNull
    public final TextView styleValueTypeView3Text;

    @NonNull
    public final GradientBorderView styleValueTypeViewBottom;

    @NonNull
    public final TextView styleValueTypeViewBottomText;

    @NonNull
    public final ConstraintLayout viewBanner;

    @NonNull
    public final TextView viewBannerHint;

    @NonNull
    public final GradientBorderView viewBannerImage2Top;

    @NonNull
    public final TextView viewBannerText;

    @NonNull
    public final GuideOverlayView viewOverlay;

    @NonNull
    public final RectangleIndicator viewPageIndicator;

    @NonNull
    public final ImageView viewBannerImage;

    @NonNull
    public final ImageView viewBannerImage2;

    @NonNull
    public final GradientBorderView viewBorder;

    @NonNull
    public final LockableNestedScrollView viewBannerScroll;

    @NonNull
    public final ImageView viewBannerVip;

    @NonNull
    public final FrameLayout viewContainer;

    @NonNull
    public final RecyclerView viewGoods;

    @NonNull
    public final FilterSeekBinding viewInclude;

    @NonNull
    public final TextView viewHaveImageSize;

    @NonNull
    public final TextView viewNumber;

    @NonNull
    public final ConstraintLayout viewHave;

    @NonNull
    public final ConstraintLayout viewNumberContent;

    @NonNull
    public final ConstraintLayout viewBannerWord2;

    /** The same view as the constructor's bannerLayout; callers read it under this name. */
    @NonNull
    public final ConstraintLayout addImage;

    /** The same view as the constructor's categoryTitleText; callers read it under this name. */
    @NonNull
    public final TextView allStyleTv;

    /** The same view as the constructor's cycleVp; callers read it under this name. */
    @NonNull
    public final Banner bannerView;

    /** The same view as the constructor's rcvMode; callers read it under this name. */
    @NonNull
    public final RecyclerView chooseCanvasRv;

    /** The same view as the constructor's rcvStyle; callers read it under this name. */
    @NonNull
    public final RecyclerView chooseStyleRv;

    /** The same view as the constructor's searchTips; callers read it under this name. */
    @NonNull
    public final TextView chooseStyleTv;

    /** The same view as the constructor's searchView; callers read it under this name. */
    @NonNull
    public final ImageView enterPromptCloseImg;

    /** The same view as the constructor's styleContentEdit; callers read it under this name. */
    @NonNull
    public final EditText enterPromptEt;

    /** The same view as the constructor's styleContentLayout; callers read it under this name. */
    @NonNull
    public final ConstraintLayout enterPromptLayout;

    /** The same view as the constructor's styleContentText; callers read it under this name. */
    @NonNull
    public final TextView enterPromptLimitTv;

    /** The same view as the constructor's styleLayout; callers read it under this name. */
    @NonNull
    public final ConstraintLayout generateLayout;

    /** The same view as the constructor's styleRoundLayout; callers read it under this name. */
    @NonNull
    public final CardView generateLayoutContainer;

    /** The same view as the constructor's styleTypeText; callers read it under this name. */
    @NonNull
    public final TextView generateTv;

    /** The same view as the constructor's styleTypeView; callers read it under this name. */
    @NonNull
    public final ImageView getInspiredIv;

    /** The same view as the constructor's styleValueText; callers read it under this name. */
    @NonNull
    public final TextView getInspiredTv;

    /** The same view as the constructor's styleValueType; callers read it under this name. */
    @NonNull
    public final ConstraintLayout guide1;

    /** The same view as the constructor's styleValueTypeView; callers read it under this name. */
    @NonNull
    public final TextView guide1Des;

    /** The same view as the constructor's styleValueTypeView2; callers read it under this name. */
    @NonNull
    public final TextView guide1GotIt;

    /** The same view as the constructor's styleValueTypeView3; callers read it under this name. */
    @NonNull
    public final ConstraintLayout guide2;

    /** The same view as the constructor's styleValueTypeView3Text; callers read it under this name. */
    @NonNull
    public final TextView guide2Des;

    /** The same view as the constructor's styleValueTypeViewBottom; callers read it under this name. */
    @NonNull
    public final GradientBorderView guide2Gbv;

    /** The same view as the constructor's styleValueTypeViewBottomText; callers read it under this name. */
    @NonNull
    public final TextView guide2GotIt;

    /** The same view as the constructor's viewBanner; callers read it under this name. */
    @NonNull
    public final ConstraintLayout guide3;

    /** The same view as the constructor's viewBannerHint; callers read it under this name. */
    @NonNull
    public final TextView guide3Des;

    /** The same view as the constructor's viewBannerImage2Top; callers read it under this name. */
    @NonNull
    public final GradientBorderView guide3Gbv;

    /** The same view as the constructor's viewBannerText; callers read it under this name. */
    @NonNull
    public final TextView guide3GotIt;

    /** The same view as the constructor's viewOverlay; callers read it under this name. */
    @NonNull
    public final GuideOverlayView guideOverlayView;

    /** The same view as the constructor's viewPageIndicator; callers read it under this name. */
    @NonNull
    public final RectangleIndicator indicator;

    /** The same view as the constructor's viewBannerImage; callers read it under this name. */
    @NonNull
    public final ImageView ivHint;

    /** The same view as the constructor's viewBannerImage2; callers read it under this name. */
    @NonNull
    public final ImageView lightIv;

    /** The same view as the constructor's viewBorder; callers read it under this name. */
    @NonNull
    public final GradientBorderView mainBgv;

    /** The same view as the constructor's viewBannerScroll; callers read it under this name. */
    @NonNull
    public final LockableNestedScrollView mainSv;

    /** The same view as the constructor's viewBannerVip; callers read it under this name. */
    @NonNull
    public final ImageView promptGuideIcon;

    /** The same view as the constructor's viewContainer; callers read it under this name. */
    @NonNull
    public final FrameLayout promptNativeBannerContainer;

    /** The same view as the constructor's viewGoods; callers read it under this name. */
    @NonNull
    public final RecyclerView recyclerView;

    /** The same view as the constructor's viewInclude; callers read it under this name. */
    @NonNull
    public final FilterSeekBinding selectPhotoLayout;

    /** The same view as the constructor's viewHaveImageSize; callers read it under this name. */
    @NonNull
    public final TextView tryAgain;

    /** The same view as the constructor's viewNumber; callers read it under this name. */
    @NonNull
    public final TextView tvHint;

    /** The same view as the constructor's viewHave; callers read it under this name. */
    @NonNull
    public final ConstraintLayout viewHint;

    /** The same view as the constructor's viewNumberContent; callers read it under this name. */
    @NonNull
    public final ConstraintLayout viewHintLoading;

    /** The same view as the constructor's viewBannerWord2; callers read it under this name. */
    @NonNull
    public final ConstraintLayout watchAdBtnLayout;

    public CreateFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout bannerLayout, @NonNull TextView categoryTitleText,
            @NonNull ConstraintLayout clTool, @NonNull Banner cycleVp,
            @NonNull RecyclerView rcvMode, @NonNull RecyclerView rcvStyle,
            @NonNull TextView searchTips, @NonNull ImageView searchView,
            @NonNull EditText styleContentEdit, @NonNull ConstraintLayout styleContentLayout,
            @NonNull TextView styleContentText, @NonNull ConstraintLayout styleLayout,
            @NonNull CardView styleRoundLayout, @NonNull TextView styleTypeText,
            @NonNull ImageView styleTypeView, @NonNull TextView styleValueText,
            @NonNull ConstraintLayout styleValueType,
            @NonNull TextView styleValueTypeView,
            @NonNull TextView styleValueTypeView2,
            @NonNull ConstraintLayout styleValueTypeView3,
            @NonNull TextView styleValueTypeView3Text,
            @NonNull GradientBorderView styleValueTypeViewBottom,
            @NonNull TextView styleValueTypeViewBottomText,
            @NonNull ConstraintLayout viewBanner, @NonNull TextView viewBannerHint,
            @NonNull GradientBorderView viewBannerImage2Top, @NonNull TextView viewBannerText,
            @NonNull GuideOverlayView viewOverlay,
            @NonNull RectangleIndicator viewPageIndicator,
            @NonNull ImageView viewBannerImage, @NonNull ImageView viewBannerImage2,
            @NonNull GradientBorderView viewBorder,
            @NonNull LockableNestedScrollView viewBannerScroll, @NonNull ImageView viewBannerVip,
            @NonNull FrameLayout viewContainer, @NonNull RecyclerView viewGoods,
            @NonNull FilterSeekBinding viewInclude, @NonNull TextView viewHaveImageSize,
            @NonNull TextView viewNumber, @NonNull ConstraintLayout viewHave,
            @NonNull ConstraintLayout viewNumberContent,
            @NonNull ConstraintLayout viewBannerWord2) {
        this.rootView = rootView;
        this.bannerLayout = clTool;
        this.categoryTitleText = categoryTitleText;
        this.clTool = clTool;
        this.cycleVp = cycleVp;
        this.rcvMode = rcvMode;
        this.rcvStyle = rcvStyle;
        this.searchTips = searchTips;
        this.searchView = searchView;
        this.styleContentEdit = styleContentEdit;
        this.styleContentLayout = styleContentLayout;
        this.styleContentText = styleContentText;
        this.styleLayout = styleLayout;
        this.styleRoundLayout = styleRoundLayout;
        this.styleTypeText = styleTypeText;
        this.styleTypeView = styleTypeView;
        this.styleValueText = styleValueText;
        this.styleValueType = styleValueType;
        this.styleValueTypeView = styleValueTypeView;
        this.styleValueTypeView2 = styleValueTypeView2;
        this.styleValueTypeView3 = styleValueTypeView3;
        this.styleValueTypeView3Text = styleValueTypeView3Text;
        this.styleValueTypeViewBottom = styleValueTypeViewBottom;
        this.styleValueTypeViewBottomText = styleValueTypeViewBottomText;
        this.viewBanner = viewBanner;
        this.viewBannerHint = viewBannerHint;
        this.viewBannerImage2Top = viewBannerImage2Top;
        this.viewBannerText = viewBannerText;
        this.viewOverlay = viewOverlay;
        this.viewPageIndicator = viewPageIndicator;
        this.viewBannerImage = viewBannerImage;
        this.viewBannerImage2 = viewBannerImage2;
        this.viewBorder = viewBorder;
        this.viewBannerScroll = viewBannerScroll;
        this.viewBannerVip = viewBannerVip;
        this.viewContainer = viewContainer;
        this.viewGoods = viewGoods;
        this.viewInclude = viewInclude;
        this.viewHaveImageSize = viewHaveImageSize;
        this.viewNumber = viewNumber;
        this.viewHave = viewHave;
        this.viewNumberContent = viewNumberContent;
        this.viewBannerWord2 = viewBannerWord2;
        this.addImage = bannerLayout;
        this.allStyleTv = categoryTitleText;
        this.bannerView = cycleVp;
        this.chooseCanvasRv = rcvMode;
        this.chooseStyleRv = rcvStyle;
        this.chooseStyleTv = searchTips;
        this.enterPromptCloseImg = searchView;
        this.enterPromptEt = styleContentEdit;
        this.enterPromptLayout = styleContentLayout;
        this.enterPromptLimitTv = styleContentText;
        this.generateLayout = styleLayout;
        this.generateLayoutContainer = styleRoundLayout;
        this.generateTv = styleTypeText;
        this.getInspiredIv = styleTypeView;
        this.getInspiredTv = styleValueText;
        this.guide1 = styleValueType;
        this.guide1Des = styleValueTypeView;
        this.guide1GotIt = styleValueTypeView2;
        this.guide2 = styleValueTypeView3;
        this.guide2Des = styleValueTypeView3Text;
        this.guide2Gbv = styleValueTypeViewBottom;
        this.guide2GotIt = styleValueTypeViewBottomText;
        this.guide3 = viewBanner;
        this.guide3Des = viewBannerHint;
        this.guide3Gbv = viewBannerImage2Top;
        this.guide3GotIt = viewBannerText;
        this.guideOverlayView = viewOverlay;
        this.indicator = viewPageIndicator;
        this.ivHint = viewBannerImage;
        this.lightIv = viewBannerImage2;
        this.mainBgv = viewBorder;
        this.mainSv = viewBannerScroll;
        this.promptGuideIcon = viewBannerVip;
        this.promptNativeBannerContainer = viewContainer;
        this.recyclerView = viewGoods;
        this.selectPhotoLayout = viewInclude;
        this.tryAgain = viewHaveImageSize;
        this.tvHint = viewNumber;
        this.viewHint = viewHave;
        this.viewHintLoading = viewNumberContent;
        this.watchAdBtnLayout = viewBannerWord2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
