/*
 * Shows a prompt-writing guide screen on top of a banner-ad base activity. inflateBinding inflates
 * the guide layout, checks in a fixed order that every listed child view exists, and builds a
 * ScrollImagesBinding from the root and four of those views. initViews uses the binding to wire
 * the close icon to back navigation. It also picks mirrored or normal tutorial drawables for two
 * images depending on layout direction.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.ui.customview.GradientBorderView
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.ui.base.BannerAdActivity
import app.ui.binding.ScrollImagesBinding
import app.util.AppUtils.setOnClickAction
import app.util.isRtl

class PromptGuideActivity :BannerAdActivity<ScrollImagesBinding>(){
    override fun initViews() {
        with(binding){
            // The close icon goes through onBackPressed, so it leaves the screen the same way the
            // system back action does.
            closeImg.setOnClickAction{
                onBackPressed()
            }
            // isRtl is checked once for each image; an image gets its _flip drawable only when the
            // activity is laid out right-to-left.
            if(this@PromptGuideActivity.isRtl()) {
                thirdImage.setImageResource(R.drawable.img_tutorial_woman_flip)
            }else {
                thirdImage.setImageResource(R.drawable.img_tutorial_woman)
            }
            if(this@PromptGuideActivity.isRtl()) {
                secondImage.setImageResource(R.drawable.img_tutorial_risewoman_flip)
            }else {
                secondImage.setImageResource(R.drawable.img_tutorial_risewoman)
            }
        }
    }

    override fun inflateBinding(): ScrollImagesBinding {
        // The layout is inflated with no parent and attachToRoot false, so the returned root is
        // the layout's own top view and is handed to the binding unchanged.
        val view = layoutInflater.inflate(R.layout.activity_prompt_guide, null, false)
        // id always holds the view that is being looked up, so the error below names the first
        // view found missing; it starts at bad_tv because that is the first check.
        var id = R.id.bad_tv
        // Every view of the layout must be present; the first missing one is reported below.
        run bind@{
            // Most views are only checked for presence and are not kept; a null here leaves the
            // run block through return@bind and skips the remaining checks.
            if (ViewBindings.findChildViewById<TextView>(view, R.id.bad_tv) == null) return@bind
            id = R.id.close_img
            // The elvis return@bind leaves the run block with id still set to close_img, which
            // sends control to the throw below.
            val closeImg = ViewBindings.findChildViewById<ImageView>(view, R.id.close_img) ?: return@bind
            id = R.id.detailed_description_title_tv
            if (ViewBindings.findChildViewById<TextView>(view, R.id.detailed_description_title_tv) == null) return@bind
            id = R.id.don_t_worry_if_you_tv
            if (ViewBindings.findChildViewById<TextView>(view, R.id.don_t_worry_if_you_tv) == null) return@bind
            id = R.id.emoji2
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.emoji2) == null) return@bind
            id = R.id.enter_your_prompt_tv
            if (ViewBindings.findChildViewById<TextView>(view, R.id.enter_your_prompt_tv) == null) return@bind
            id = R.id.gbv
            if (ViewBindings.findChildViewById<GradientBorderView>(view, R.id.gbv) == null) return@bind
            id = R.id.gbv2
            if (ViewBindings.findChildViewById<GradientBorderView>(view, R.id.gbv2) == null) return@bind
            id = R.id.good_enter_your_prompt_tv
            if (ViewBindings.findChildViewById<TextView>(view, R.id.good_enter_your_prompt_tv) == null) return@bind
            id = R.id.good_prompt_tv
            if (ViewBindings.findChildViewById<TextView>(view, R.id.good_prompt_tv) == null) return@bind
            id = R.id.how_to_create_tv
            if (ViewBindings.findChildViewById<TextView>(view, R.id.how_to_create_tv) == null) return@bind
            id = R.id.image_type_title_tv
            if (ViewBindings.findChildViewById<TextView>(view, R.id.image_type_title_tv) == null) return@bind
            id = R.id.placeholder_view
            // placeholder_view is looked up as a plain View, so any view type under this ID passes
            // the check.
            val placeholderView = ViewBindings.findChildViewById<View>(view, R.id.placeholder_view) ?: return@bind
            id = R.id.risewoman_img
            val risewomanImg = ViewBindings.findChildViewById<ImageView>(view, R.id.risewoman_img) ?: return@bind
            id = R.id.specify_object_title_tv
            if (ViewBindings.findChildViewById<TextView>(view, R.id.specify_object_title_tv) == null) return@bind
            id = R.id.style_reference_title_tv
            if (ViewBindings.findChildViewById<TextView>(view, R.id.style_reference_title_tv) == null) return@bind
            id = R.id.such_as_a_cat_tv
            if (ViewBindings.findChildViewById<TextView>(view, R.id.such_as_a_cat_tv) == null) return@bind
            id = R.id.such_as_photo_tv
            if (ViewBindings.findChildViewById<TextView>(view, R.id.such_as_photo_tv) == null) return@bind
            id = R.id.such_as_smile_tv
            if (ViewBindings.findChildViewById<TextView>(view, R.id.such_as_smile_tv) == null) return@bind
            id = R.id.text1_tv
            if (ViewBindings.findChildViewById<TextView>(view, R.id.text1_tv) == null) return@bind
            id = R.id.title_tv
            if (ViewBindings.findChildViewById<TextView>(view, R.id.title_tv) == null) return@bind
            id = R.id.type_the_desired_style_tv
            if (ViewBindings.findChildViewById<TextView>(view, R.id.type_the_desired_style_tv) == null) return@bind
            id = R.id.woman_img
            val womanImg = ViewBindings.findChildViewById<ImageView>(view, R.id.woman_img) ?: return@bind
            id = R.id.woman_smelling_tv
            if (ViewBindings.findChildViewById<TextView>(view, R.id.woman_smelling_tv) == null) return@bind
            id = R.id.woman_tv
            if (ViewBindings.findChildViewById<TextView>(view, R.id.woman_tv) == null) return@bind
            // This return leaves inflateBinding itself and is reached only when every check
            // passed; the root must be a ScrollView, or the cast throws ClassCastException.
            return ScrollImagesBinding(view as ScrollView, closeImg, placeholderView, risewomanImg, womanImg)
        }
        // This line is reached only after a return@bind; getResourceName turns the stored numeric
        // ID into its package:type/name form for the message.
        val resourceName = view.resources.getResourceName(id)
        // A mismatched layout fails at once with this exception instead of producing a partly
        // filled binding.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
