package ui

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.ui.customview.RateUsStarsView
import android.view.View

/**
 * The click listener of RateUsStarsView's five stars (kind 0): the clicked star and those before
 * it are selected, the rest cleared, and the view's listener gets the rating.
 */
class ClickHandler(private val starsView: RateUsStarsView, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        if (kind != 0) return
        val ids = intArrayOf(R.id.iv_star_1, R.id.iv_star_2, R.id.iv_star_3, R.id.iv_star_4, R.id.iv_star_5)
        val index = ids.indexOf(v.id)
        if (index < 0) return
        ids.forEachIndexed { i, id -> starsView.findViewById<View>(id)?.isSelected = i <= index }
        starsView.onStarClickListener.onStarClick(RateUsStarsView.StarRating.values()[index])
    }
}
