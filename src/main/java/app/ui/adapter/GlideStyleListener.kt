/*
 * Reacts to the outcome of a Glide load for a sub-item. Both branches cancel the request on
 * imageTwo and hide that view, and imageOne stays visible only when the load fails. Each method
 * returns false, which lets Glide still hand the resource or error on to its target.
 */
package app.ui.adapter

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class GlideStyleListener(val holder: InspirationSubAdapter.SubViewHolder) :
    RequestListener<Drawable> {

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        Glide.with(holder.itemView).clear(holder.binding.imageTwo)
        holder.binding.imageTwo.visibility = View.GONE
        holder.binding.imageOne.visibility = View.GONE
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        Glide.with(holder.itemView).clear(holder.binding.imageTwo)
        holder.binding.imageTwo.visibility = View.GONE
        holder.binding.imageOne.visibility = View.VISIBLE
        return false
    }
}
