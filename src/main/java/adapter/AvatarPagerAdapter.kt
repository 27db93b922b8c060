package adapter

import ai.art.generator.paint.draw.photo.model.ImageStateBean
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File

/**
 * The avatar detail pager: each page downloads its avatar to a file, keeps the file's path in its
 * ImageStateBean (what save and share read) and shows it; then it reports its position and
 * whether the download succeeded.
 */
class AvatarPagerAdapter(private val onPageLoaded: (Int, Boolean) -> Unit) :
    ListAdapter<ImageStateBean, AvatarPagerAdapter.PageViewHolder>(StateDiff()) {

    class PageViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val imageView = ImageView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return PageViewHolder(imageView)
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        val item = getItem(position)
        val imageView = holder.imageView
        val path = item.path
        if (path != null) {
            Glide.with(imageView).load(File(path)).into(imageView)
            onPageLoaded(position, true)
            return
        }
        Glide.with(imageView).downloadOnly().load(item.url).into(object : CustomTarget<File>() {
            override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                item.path = resource.path
                Glide.with(imageView).load(resource).into(imageView)
                onPageLoaded(position, true)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                onPageLoaded(position, false)
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    class StateDiff : DiffUtil.ItemCallback<ImageStateBean>() {
        override fun areItemsTheSame(oldItem: ImageStateBean, newItem: ImageStateBean) =
            oldItem.url == newItem.url

        override fun areContentsTheSame(oldItem: ImageStateBean, newItem: ImageStateBean) =
            oldItem == newItem
    }
}
