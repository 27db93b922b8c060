package app.ui.adapter

import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import android.view.View
import g2.h_2
import w2.p07t

class CoverLoadCallback(
    val animator: ObjectAnimator,
    val holder: RefaceMoreAdapter.RefaceMoreViewHolder,
) : p07t<Drawable> {
    /**
     * Cancels the endless animator first, then shows leftFilter in place of thumbImage and
     * rightFilter.
     */
    override fun x033(error: h_2) {
        animator.cancel()
        holder.binding.run {
            thumbImage.visibility = View.GONE
            leftFilter.visibility = View.VISIBLE
            rightFilter.visibility = View.GONE
        }
    }

    /**
     * Cancels the animator and shows rightFilter together with dividerView, which the bind step
     * hides.
     */
    override fun x044(resource: Drawable) {
        animator.cancel()
        holder.binding.run {
            leftFilter.visibility = View.GONE
            thumbImage.visibility = View.GONE
            rightFilter.visibility = View.VISIBLE

            dividerView.visibility = View.VISIBLE
        }
    }
}
