package app.ui.adapter

import android.graphics.drawable.Drawable
import android.view.View
import app.image.load.LoadError
import app.image.request.ImageLoadListener
import com.bumptech.glide.Glide

/**
 * Clears imageTwo on every outcome. imageOne is shown only when the load fails, as the fallback.
 */
class GlideStyleListener(val holder: InspirationSubAdapter.SubViewHolder) :
    ImageLoadListener<Drawable> {

    override fun onResourceReady(model: Drawable) {
        Glide.with(holder.itemView).clear(holder.binding.imageTwo)
        holder.binding.imageTwo.visibility = View.GONE
        holder.binding.imageOne.visibility = View.GONE
    }

    override fun onLoadFailed(e: LoadError?) {
        Glide.with(holder.itemView).clear(holder.binding.imageTwo)
        holder.binding.imageTwo.visibility = View.GONE
        holder.binding.imageOne.visibility = View.VISIBLE
    }
}
