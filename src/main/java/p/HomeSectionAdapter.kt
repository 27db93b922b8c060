/*
 * Rows arrive through submitList, which SectionListener feeds; the Diff object lets ListAdapter
 * rebind only the rows whose styleId or contents changed.
 */
package p

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.model.MundoBean
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import com.bumptech.glide.Glide

/**
 * The grid of a home section: each item's picture and title; a tap goes to [onItemClick].
 */
class HomeSectionAdapter(private val onItemClick: (MundoBean) -> Unit) :
    ListAdapter<MundoBean, HomeSectionAdapter.ItemHolder>(Diff) {

    class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.section_item_img)
        val title: TextView = view.findViewById(R.id.section_item_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
        ItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_home_section, parent, false))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = getItem(position)
        holder.title.text = item.title
        // Glide ties the request to the image view, so a recycled row's earlier load is replaced
        // by this one.
        Glide.with(holder.image).load(item.resourceUrl).into(holder.image)
        // The click action captures this row's item, so rebinding a recycled row gives it the new
        // item.
        AppUtils.setOnClickAction(holder.itemView) { onItemClick(item) }
    }

    private object Diff : DiffUtil.ItemCallback<MundoBean>() {
        /**
         * Rows are matched by styleId; an item with the same styleId but unequal contents rebinds
         * its row in place.
         */
        override fun areItemsTheSame(oldItem: MundoBean, newItem: MundoBean) = oldItem.styleId == newItem.styleId
        override fun areContentsTheSame(oldItem: MundoBean, newItem: MundoBean) = oldItem == newItem
    }
}
