/*
 * Feeds a list of inspiration categories with a native ad banner inserted as the second row. Each
 * category row shows a title and a horizontal list driven by its own InspirationAdapter2, whose
 * prompt and item clicks are routed to the two constructor callbacks. Because the banner shifts
 * list indices, item count, view type and binding all translate between adapter positions and list
 * indices, and any list change triggers a full rebind. The banner row is collapsed for subscribers
 * and otherwise filled from the exit native ad once it has loaded.
 */
package app.ui.adapter

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.model.InspirationBean
import ai.art.generator.paint.draw.photo.model.InspirationSubBean
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ads.AdManager
import app.ads.AdConfigs
import app.ui.binding.FramePairBinding
import app.ui.binding.ListWithTitleBinding
import app.util.AppUtils
import billing.ProductDetailsHelper
import nativead.ViewBinder

class InspirationAdapter(
    private val onCategoryClick: ((categoryName: String, categoryId: String) -> Unit)?,
    private val onItemClick: ((InspirationSubBean) -> Unit)?,
) : ListAdapter<InspirationBean, RecyclerView.ViewHolder>(InspirationDiffCallback()) {

    /**
     * Rows count as the same category when cate_id matches; content changes are detected with
     * equals.
     */
    private class InspirationDiffCallback : DiffUtil.ItemCallback<InspirationBean>() {
        override fun areItemsTheSame(oldItem: InspirationBean, newItem: InspirationBean) =
            oldItem.cate_id == newItem.cate_id

        override fun areContentsTheSame(oldItem: InspirationBean, newItem: InspirationBean) =
            oldItem == newItem
    }

    inner class CategoryViewHolder(private val binding: ListWithTitleBinding)
        : RecyclerView.ViewHolder(binding.root) {

        /**
         * A new InspirationAdapter2 is built on every bind, so a recycled row drops its previous
         * inner list, while the layout manager is created only once per view and then kept.
         */
        fun bind(categoryBean: InspirationBean) {
            binding.titleText.text = categoryBean.category
            binding.itemList.apply {
                if (layoutManager == null) {
                    layoutManager = LinearLayoutManager(
                        itemView.context,
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )
                }
                val adapter = InspirationAdapter2(
                    onPromptClick = { name -> onCategoryClick?.invoke(name, categoryBean.cate_id) },
                    onItemClick = { subItem -> onItemClick?.invoke(subItem) }
                )
                adapter.submitList(categoryBean.categoryList)
                this.adapter = adapter
            }
        }
    }

    private inner class BannerViewHolder(val binding: FramePairBinding) :
        RecyclerView.ViewHolder(binding.root)

    // One extra row for the native banner
    override fun getItemCount(): Int = super.getItemCount() + 1

    // The differ reports item indices, which miss the banner row; every row is rebound instead.
    override fun onCurrentListChanged(
        previousList: MutableList<InspirationBean>,
        currentList: MutableList<InspirationBean>
    ) = notifyDataSetChanged()

    /**
     * Only position 1 is the banner (type 1); every other position is a category row (type 0).
     */
    override fun getItemViewType(position: Int): Int {
        return if (position != 1) 0 else 1
    }

    /**
     * Inflates and checks the required child views by hand, throwing NullPointerException naming
     * the first missing id, and rejects any view type other than 0 or 1.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_inspiration, parent, false)
            var missingId = R.id.recycler_view
            val itemList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
            if (itemList != null) {
                missingId = R.id.title
                val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                if (titleText != null) {
                    val binding = ListWithTitleBinding(view as ConstraintLayout, itemList, titleText)
                    return CategoryViewHolder(binding)
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        } else if (viewType == 1) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.inspiration_native_banner_container, parent, false)
            val contentFrame = ViewBindings.findChildViewById<FrameLayout>(
                view, R.id.native_ad_view_container
            )
            if (contentFrame == null) {
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(
                        R.id.native_ad_view_container
                    )
                )
            }
            val bindings = FramePairBinding(view as FrameLayout, contentFrame)
            BannerViewHolder(bindings)
        } else {
            throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * Maps positions to list indices around the banner: with three categories the count is 4, and
     * positions 0, 2 and 3 bind items 0, 1 and 2. When the list is empty the count is still 1 and
     * position 0 asks for item 0; that exception is caught and printed, leaving the row unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CategoryViewHolder) {
            try {
                if (position < 1) getItem(0).let { holder.bind(it) }
                else getItem(position - 1).let { holder.bind(it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (holder is BannerViewHolder) {
            // Subscribers never see the ad: the container is collapsed instead.
            val isPurchased = AppUtils.hasActiveSubscription(ProductDetailsHelper)
            if (isPurchased) {
                holder.binding.run { contentFrame.isGone = true }
            } else {
                val adManager = AdManager.instance
                val nativeAd = adManager.exitAdLoader
                // Binding happens only when the exit ad loader exists and reports a loaded ad;
                // otherwise the container is shown empty.
                if (nativeAd != null && nativeAd.isLoaded()) {
                    val loadedAd = adManager.exitAdLoader
                    if (loadedAd != null) {
                        // Maps the native ad's icon, headline, body, call-to-action and options
                        // views to ids in the native_ad_in_list layout.
                        val viewBinder = ViewBinder.Builder().run {
                            layoutId = R.layout.native_ad_in_list
                            iconId = R.id.ad_icon
                            titleId = R.id.ad_headline
                            bodyId = R.id.ad_body
                            callToActionId = R.id.ad_action
                            optionsViewId = R.id.ad_options_view
                            build()
                        }

                        nativeAd.setViewBinder(viewBinder)
                        loadedAd.bind(
                            holder.binding.contentFrame,
                            AdConfigs.nativeBannerConfig().adPlacement
                        )
                    }
                }
                // Shown whether or not an ad was bound, which also undoes a collapse left from an
                // earlier bind of this holder.
                holder.binding.contentFrame.isVisible = true
            }
        }
    }
}
