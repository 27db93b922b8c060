/*
 * Lays out face-swap categories as sections, each with a title, a horizontal inner list and a
 * footer text. A section is either a "more" section, which lists moreRefaceBeans in a
 * StyleMoreAdapter, or a normal category, which lists its resources in a SwapStyleAdapter. The
 * lambdas and footer listeners built during binding take this adapter, which holds the four
 * constructor callbacks. A category's new label shows only when its uptime is greater than the int
 * stored in MMKV under "new_reface_" plus cateId. Sections are matched for diffing by the category
 * id.
 */
package app.ui.adapter

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.model.RefaceBean
import ai.art.generator.paint.draw.photo.model.RefaceSeeAllBean
import app.ui.base.SeeMoreClickListener
import app.ui.binding.ListPanelBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.tencent.mmkv.MMKV

/**
 * 换脸分类Adapter
 */
class RefaceSectionAdapter(
    val onRefaceClick: (String, RefaceBean) -> Unit,
    val onCategoryClick: (RefaceBean) -> Unit,
    val onSeeAllClick: (String, String) -> Unit,
    val onMoreClick: () -> Unit
) :
    ListAdapter<RefaceSeeAllBean, RefaceSectionAdapter.RefaceSectionHolder>(RefaceSectionDiff()) {
    override fun onBindViewHolder(holder: RefaceSectionHolder, position: Int) {
        val refaceSeeAll = getItem(position)
        with(holder.binding) {
            // A more section needs a non-empty moreRefaceBeans; otherwise binding stops here and
            // none of the views below are set.
            if (refaceSeeAll.isMore) {
                val moreRefaceBeans = refaceSeeAll.moreRefaceBeans
                if (moreRefaceBeans.isNullOrEmpty()) {
                    return
                }
                // The title shows the localized "more" string, and the new label is always hidden
                // for this kind of section.
                emptyText.text = holder.itemView.context.getString(R.string.more)
                headerText.visibility = View.GONE
                // A new LayoutManager and inner adapter are created on every bind, so nothing from
                // a previous section's inner list carries over.
                itemList.layoutManager =
                    LinearLayoutManager(holder.itemView.context, RecyclerView.HORIZONTAL, false)
                //设置适配器当中的内容
                // Tapping an entry in the more list reports its cateId and then its cateName.
                val seeAllAdapter = StyleMoreAdapter(CategorySelectLambda(this@RefaceSectionAdapter))
                seeAllAdapter.submitList(refaceSeeAll.moreRefaceBeans)
                itemList.adapter = seeAllAdapter

                //底部查看更多
                footerText.setOnClickListener(
                    SeeMoreClickListener(
                        this@RefaceSectionAdapter,
                        1
                    )
                )
            } else {
                // A normal section with no refaceBean stops binding here.
                val refaceBean = refaceSeeAll.refaceBean ?: return
                emptyText.text = refaceBean.cateName
                itemList.layoutManager =
                    LinearLayoutManager(holder.itemView.context, RecyclerView.HORIZONTAL, false)
                //设置适配器当中的内容
                val refaceSubAdapter = SwapStyleAdapter(
                    RefaceSelectLambda(
                        refaceBean,
                        holder,
                        this@RefaceSectionAdapter
                    )
                )
                refaceSubAdapter.submitList(refaceBean.resources)
                itemList.adapter = refaceSubAdapter

                // The footer listener captures the category bean and the holder together with this
                // adapter.
                footerText.setOnClickListener(
                    StyleClickListener(
                        refaceBean,
                        holder,
                        this@RefaceSectionAdapter
                    )
                )
                // An uptime of 0 always hides the label. Otherwise, for example, uptime 20 with a
                // stored 15 shows it, and a stored 20 hides it. A key that was never written reads
                // as 0, so any positive uptime shows the label.
                val uptime = refaceBean.uptime
                //判断new是否要显示：服务器uptime大于本地记录时显示
                if (uptime != 0) {
                    val localUptime = MMKV.defaultMMKV().decodeInt(
                        "new_reface_" + refaceBean.cateId,
                        0
                    )
                    if (uptime > localUptime) {
                        headerText.visibility = View.VISIBLE
                    } else {
                        headerText.visibility = View.GONE
                    }
                } else {
                    headerText.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RefaceSectionHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_swap_style_container,
            parent,
            false
        )
        //逐个查找子视图，缺少必需的视图时抛出异常
        var missingId = R.id.new_tv
        val newTv = ViewBindings.findChildViewById<TextView>(view, R.id.new_tv)
        if (newTv != null) {
            missingId = R.id.recycler_view
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
            if (recyclerView != null) {
                missingId = R.id.see_all_tv
                val seeAllTv = ViewBindings.findChildViewById<TextView>(view, R.id.see_all_tv)
                if (seeAllTv != null) {
                    missingId = R.id.title
                    val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                    if (title != null) {
                        // The cast requires the layout's root to be a ConstraintLayout.
                        val binding = ListPanelBinding(
                            view as ConstraintLayout,
                            newTv,
                            recyclerView,
                            seeAllTv,
                            title
                        )
                        return RefaceSectionHolder(binding)
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    class RefaceSectionHolder(val binding: ListPanelBinding) :
        RecyclerView.ViewHolder(binding.rootLayout) {
        companion object {
            const val viewType = 0
        }
    }

    class RefaceSectionDiff : DiffUtil.ItemCallback<RefaceSeeAllBean>() {
        override fun areContentsTheSame(
            oldItem: RefaceSeeAllBean,
            newItem: RefaceSeeAllBean,
        ): Boolean {
            return oldItem == newItem
        }

        /**
         * Only cateId is compared, and it is read through a nullable refaceBean, so two sections
         * that both lack a refaceBean compare as the same item (null == null).
         */
        override fun areItemsTheSame(
            oldItem: RefaceSeeAllBean,
            newItem: RefaceSeeAllBean,
        ): Boolean {
            return oldItem.refaceBean?.cateId == newItem.refaceBean?.cateId
        }
    }
}
