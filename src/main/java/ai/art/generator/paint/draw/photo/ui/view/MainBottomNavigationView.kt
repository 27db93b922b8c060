/*
 * Three-tab bottom bar. The init block inflates layout_main_bottom_navigation, checks that each
 * required child exists, wraps them in a MenuItemBinding, attaches the root and wires clicks on
 * the filter, generate and swap containers. A click reports its BottomTab to
 * bottomTabClickListener only when that tab is not already selected. Clicks never change
 * selectedTab. The highlight changes only when selectedTab is assigned, and its setter restyles
 * all three icons and titles. The setter reads binding, so it must not run before init has
 * finished; the declared initial value sets the field directly without calling the setter.
 */
package ai.art.generator.paint.draw.photo.ui.view

import ai.art.generator.paint.draw.photo.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBindings
import app.ui.binding.MenuItemBinding
import tab.BottomTab

class MainBottomNavigationView(context: Context, attrs: AttributeSet?) :
  FrameLayout(context, attrs, 0) {

  var bottomTabClickListener: ((BottomTab) -> Unit)? = null

  var selectedTab: BottomTab = BottomTab.TAB_GENERATE
    set(tab) {
      field = tab
      val regularFont = ResourcesCompat.getFont(context, R.font.googlesans_medium)
      val boldFont = ResourcesCompat.getFont(context, R.font.googlesans_bold)
      val selectedColor = ContextCompat.getColor(context, R.color.text_selected_color)
      val unSelectedColor = ContextCompat.getColor(context, R.color.tab_unselected_color)

      // Slot two shows the generate tab, slot three the swap tab for TAB_REFACE, and slot one the
      // filter tab.
      if (tab == BottomTab.TAB_GENERATE) {
        binding.iconTwo.setImageResource(R.drawable.ic_home_tab_generate_green)
        binding.titleTwo.setTextColor(selectedColor)
        binding.titleTwo.typeface = boldFont
      } else {
        binding.iconTwo.setImageResource(R.drawable.ic_home_tab_generate_grey)
        binding.titleTwo.setTextColor(unSelectedColor)
        binding.titleTwo.typeface = regularFont
      }

      if (tab == BottomTab.TAB_REFACE) {
        binding.iconThree.setImageResource(R.drawable.ic_home_tab_swap_green)
        binding.titleThree.setTextColor(selectedColor)
        binding.titleThree.typeface = boldFont
      } else {
        binding.iconThree.setImageResource(R.drawable.ic_home_tab_swap_grey)
        binding.titleThree.setTextColor(unSelectedColor)
        binding.titleThree.typeface = regularFont
      }

      if (tab == BottomTab.TAB_FILTER) {
        binding.iconOne.setImageResource(R.drawable.ic_home_tab_filter_green)
        binding.titleOne.setTextColor(selectedColor)
        binding.titleOne.typeface = boldFont
      } else {
        binding.iconOne.setImageResource(R.drawable.ic_home_tab_filter_grey)
        binding.titleOne.setTextColor(unSelectedColor)
        binding.titleOne.typeface = regularFont
      }
    }

  val binding: MenuItemBinding

  init {
    // Inflated with no parent, so the root's XML layout params are not applied; addView supplies
    // them below.
    val view = LayoutInflater.from(context).inflate(R.layout.layout_main_bottom_navigation, null, false)
    // Id of the first child view that could not be found, reported on failure
    var missingId = R.id.iv_filter
    var inflated: MenuItemBinding? = null
    val ivFilter = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_filter)
    if (ivFilter != null) {
      missingId = R.id.iv_generate
      val ivGenerate = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_generate)
      if (ivGenerate != null) {
        missingId = R.id.iv_swap
        val ivSwap = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_swap)
        if (ivSwap != null) {
          missingId = R.id.rl_filter
          val rlFilter = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_filter)
          if (rlFilter != null) {
            missingId = R.id.rl_generate
            val rlGenerate = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_generate)
            if (rlGenerate != null) {
              missingId = R.id.rl_swap
              val rlSwap = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_swap)
              if (rlSwap != null) {
                missingId = R.id.tv_filter
                val tvFilter = ViewBindings.findChildViewById<TextView>(view, R.id.tv_filter)
                if (tvFilter != null) {
                  missingId = R.id.tv_generate
                  val tvGenerate = ViewBindings.findChildViewById<TextView>(view, R.id.tv_generate)
                  if (tvGenerate != null) {
                    missingId = R.id.tv_swap
                    val tvSwap = ViewBindings.findChildViewById<TextView>(view, R.id.tv_swap)
                    if (tvSwap != null) {
                      // Reached only when all nine children were found; the root is cast to
                      // LinearLayout here.
                      val root = view as LinearLayout
                      inflated = MenuItemBinding(
                        root, ivFilter, ivGenerate, ivSwap, rlFilter, rlGenerate, rlSwap,
                        tvFilter, tvGenerate, tvSwap
                      )
                      // Index -1 appends the child, with width -1 as MATCH_PARENT and height -2 as
                      // WRAP_CONTENT.
                      addView(root, -1, -2)
                      rlGenerate.setOnClickListener { generateClicked() }
                      rlSwap.setOnClickListener { swapClicked() }
                      rlFilter.setOnClickListener { filterClicked() }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Any missing child leaves inflated null, so construction fails with the resource name of that
    // child.
    binding = inflated
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
  }

  private fun generateClicked() {
    // Re-tapping the current tab does nothing, and a null listener ignores every tap.
    if (selectedTab != BottomTab.TAB_GENERATE) {
      bottomTabClickListener?.invoke(BottomTab.TAB_GENERATE)
    }
  }

  private fun swapClicked() {
    if (selectedTab != BottomTab.TAB_REFACE) {
      bottomTabClickListener?.invoke(BottomTab.TAB_REFACE)
    }
  }

  private fun filterClicked() {
    if (selectedTab != BottomTab.TAB_FILTER) {
      bottomTabClickListener?.invoke(BottomTab.TAB_FILTER)
    }
  }

  companion object {
    const val DEFAULT_TAB_INDEX = 0
  }
}
