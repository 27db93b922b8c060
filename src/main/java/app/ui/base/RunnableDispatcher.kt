package app.ui.base

import ai.art.generator.paint.draw.photo.ui.activity.GenerateActivity
import ai.art.generator.paint.draw.photo.ui.activity.filter.FilterDetailActivity
import app.generator.callbacks.CreateFragment

/**
 * taskType picks the branch, and target must be the type that branch casts to, or run throws
 * ClassCastException.
 */
class RunnableDispatcher(private val target: Any, private val taskType: Int) : Runnable {
    override fun run() {
        when (this.taskType) {
            0 -> {
                val generateActivity = this.target as GenerateActivity
                // Errors while showing the result are printed and not rethrown.
                try {
                    generateActivity.showResult(generateActivity.resultBean)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            1 -> {
                val filterDetailActivity = this.target as FilterDetailActivity
                // The tab indicator follows the page the pager shows.
                val tabs = filterDetailActivity.binding
                tabs.tabLayout.setScrollPosition(tabs.viewPager.currentItem, 0.0f, true, true)
            }
            2 -> {
                val createFragment = this.target as CreateFragment
                try {
                    // Reads hintView.top only while the fragment is attached, and discards the
                    // value. Any exception, including one from a null binding, is swallowed.
                    if (!createFragment.isDetached) {
                        createFragment.binding!!.viewHint
                            .top
                    }
                } catch (unused: Exception) {
                }
            }
        }
    }
}
