/*
 * Pushes each nonempty filter list it receives into the activity's filter adapter, and leaves the
 * current contents on screen for a null or empty list.
 */
package app.filter

import ai.art.generator.paint.draw.photo.model.FilterSubBean
import ai.art.generator.paint.draw.photo.ui.activity.filter.FilterAllActivity

class AllFilterListObserver(private val activity: FilterAllActivity) : (List<FilterSubBean>?) -> Unit {
    override fun invoke(filterList: List<FilterSubBean>?) {
        if (filterList != null && filterList.isNotEmpty()) {
            // Does nothing while filterAdapter is still null.
            activity.filterAdapter?.submitList(filterList)
        }
    }
}
