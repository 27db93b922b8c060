/*
 * Row of five star ImageViews that are found among the inflated children and share a single click
 * handler. A caller registers an OnStarClickListener, which takes a StarRating from ONE to FIVE.
 */
package ai.art.generator.paint.draw.photo.ui.customview

import ai.art.generator.paint.draw.photo.R
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import ui.ClickHandler

class RateUsStarsView(
  context: Context,
  attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

  companion object {
    const val INITIAL_RATING = 0
  }

  private lateinit var star1: ImageView
  private lateinit var star2: ImageView
  private lateinit var star3: ImageView
  private lateinit var star4: ImageView
  private lateinit var star5: ImageView
  /**
   * Lateinit, so it has to be assigned through setOnStarClickListener before it is read.
   */
  internal lateinit var onStarClickListener: OnStarClickListener

  /**
   * Runs after the XML children exist, so the star ids are looked up here and not in the
   * constructor.
   */
  override fun onFinishInflate() {
    super.onFinishInflate()
    star1 = findViewById(R.id.iv_star_1)
    star2 = findViewById(R.id.iv_star_2)
    star3 = findViewById(R.id.iv_star_3)
    star4 = findViewById(R.id.iv_star_4)
    star5 = findViewById(R.id.iv_star_5)

    star1.setOnClickListener(starClickHandler)
    star2.setOnClickListener(starClickHandler)
    star3.setOnClickListener(starClickHandler)
    star4.setOnClickListener(starClickHandler)
    star5.setOnClickListener(starClickHandler)
  }

  /**
   * Property initializers run during construction, so this handler already exists when the
   * inflater calls onFinishInflate later.
   */
  private val starClickHandler = ClickHandler(this, 0)

  fun setOnStarClickListener(onStarClickListener: OnStarClickListener) {
    this.onStarClickListener = onStarClickListener
  }

  enum class StarRating {
    ONE,
    TWO,
    THREE,
    FOUR,
    FIVE
  }

  interface OnStarClickListener {
    fun onStarClick(rating: StarRating)
  }
}
