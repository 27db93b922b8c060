/*
 * Shows the filter styles of one category as 3:4 cards sized to half the screen width, each
 * previewing a Lottie animation from livePreViewUrl. Creating a holder looks up every required
 * child view and fails fast, naming the first one missing. Each bind sizes the card, resets the
 * loading views and restarts a looping shimmer on badgeImage. It then attaches the failure and
 * composition listeners, which receive that animator, and sets the card's click action. The
 * animator is kept in a view tag so that the next bind of the same holder can cancel it.
 */
package app.ui.adapter

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.model.FilterSubBean
import android.animation.ObjectAnimator
import android.view.ViewGroup
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import app.ui.binding.CardAnimationBinding
import app.util.AppUtils
import com.airbnb.lottie.LottieAnimationView

/**
 * 过滤器子分类适配器
 * 用于显示具体的过滤器效果列表
 */
class FilterSubAdapter(
    val cateId: String,
    onStyleClick: ((String, String, String) -> Unit)?
) : ListAdapter<FilterSubBean, RecyclerView.ViewHolder>(FilterSubDiffCallback()) {

    /**
     * FilterItemClickHandler calls this with sty_id, styleName and cateId; when it is null, taps
     * do nothing.
     */
    val onStyleClick: ((String, String, String) -> Unit)? = onStyleClick

    inner class FilterSubViewHolder(val binding: CardAnimationBinding) : RecyclerView.ViewHolder(binding.rootLayout)

    class FilterSubDiffCallback : DiffUtil.ItemCallback<FilterSubBean>() {
        override fun areItemsTheSame(oldItem: FilterSubBean, newItem: FilterSubBean): Boolean {
            // Cards are the same style when sty_id matches, and content equality uses the bean's
            // equals.
            return oldItem.sty_id == newItem.sty_id
        }

        override fun areContentsTheSame(oldItem: FilterSubBean, newItem: FilterSubBean): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_filter_all, parent, false)
        // 逐个查找必需的子视图，缺失时抛出异常
        var missingId = R.id.card
        val card = ViewBindings.findChildViewById<CardView>(view, R.id.card)
        if (card != null) {
            missingId = R.id.failed_img
            val failedImg = ViewBindings.findChildViewById<ImageFilterView>(view, R.id.failed_img)
            if (failedImg != null) {
                missingId = R.id.iv_flash
                val ivFlash = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_flash)
                if (ivFlash != null) {
                    missingId = R.id.lottieAnimationView
                    val lottieView = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottieAnimationView)
                    if (lottieView != null) {
                        missingId = R.id.tvName
                        val tvName = ViewBindings.findChildViewById<TextView>(view, R.id.tvName)
                        if (tvName != null) {
                            // The layout's root must be a ConstraintLayout.
                            val layout = view as ConstraintLayout
                            val binding = CardAnimationBinding(layout, card, failedImg, ivFlash, lottieView, tvName)
                            return FilterSubViewHolder(binding)
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as FilterSubViewHolder
        val filterItem = getItem(position)
        // Two columns share the screen minus 39 dp of spacing. For example, a 1080 px screen with
        // dpToPx(39) returning 117 gives (1080 - 117) / 2 = 481 px.
        val cardWidth = (AppUtils.getScreenWidth() - AppUtils.dpToPx(39)) / 2
        
        // 设置卡片尺寸
        viewHolder.binding.run {
            cardView.layoutParams.width = cardWidth
            // Integer division runs first, so 481 / 3 * 4 is 160 * 4 = 640, not 641.
            cardView.layoutParams.height = cardWidth / 3 * 4 // 3:4比例
            
            // Both visibilities are reset on every bind because a recycled holder may still show
            // the previous item's state.
            badgeImage.visibility = View.VISIBLE
            avatarImage.visibility = View.GONE
            captionText.text = filterItem.styleName
        }

        // 显示闪光加载动画
        val flashDrawable = AppCompatResources.getDrawable(
            holder.binding.rootLayout.context, R.drawable.img_flash
        )

        // 确定动画目标视图
        val animationTarget = holder.binding.badgeImage

        (animationTarget.getTag(R.id.iv_flash) as? ObjectAnimator)?.cancel()
        // The sweep runs from 0 to the card width plus the flash drawable's width (0 if the
        // drawable is missing) and restarts every 1500 ms until it is cancelled.
        val animator = ObjectAnimator.ofFloat(
            animationTarget, "translationX",
            0f, (cardWidth + (flashDrawable?.intrinsicWidth ?: 0)).toFloat()
        ).apply {
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            duration = 1500L
            start()
        }
        // The animator is stored with the iv_flash ID as tag key, so a later bind of this holder
        // can find and cancel it.
        animationTarget.setTag(R.id.iv_flash, animator)

        // 设置LottieAnimationView的失败监听器
        holder.binding.animationView.setFailureListener(AnimationResultListener(animator, viewHolder))

        // 加载动画
        holder.binding.animationView.apply {

            setAnimationFromUrl(filterItem.livePreViewUrl)
            val compositionListener = CompositionLoadListener(
                holder.binding.animationView,
                animator,
                viewHolder
            )
            // 已有合成结果时立即回调，再加入监听集合
            // The check and the add come after setAnimationFromUrl, so both see the
            // state left by the new URL.
            removeAllLottieOnCompositionLoadedListener()
            // Clearing the listeners first keeps a recycled holder from also notifying the
            // listener made for its previous item.
            addLottieOnCompositionLoadedListener(compositionListener)
        }
        
        // 设置点击事件
        AppUtils.setOnClickAction(holder.binding.rootLayout, FilterItemClickHandler(this, filterItem))
    }


}
