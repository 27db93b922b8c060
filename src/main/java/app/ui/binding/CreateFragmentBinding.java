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
    public final CreateIncludeBinding viewInclude;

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
            @NonNull CreateIncludeBinding viewInclude, @NonNull TextView viewHaveImageSize,
            @NonNull TextView viewNumber, @NonNull ConstraintLayout viewHave,
            @NonNull ConstraintLayout viewNumberContent,
            @NonNull ConstraintLayout viewBannerWord2) {
        this.rootView = rootView;
        this.bannerLayout = bannerLayout;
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
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
