package n

import ai.art.generator.paint.draw.photo.model.MundoSectionsBean
import ai.art.generator.paint.draw.photo.ui.activity.HomeSectionAllActivity
import p.HomeSectionAdapter

/**
 * Puts a loaded home section's items into the grid of [activity]; a missing section leaves it
 * empty.
 */
class SectionListener(private val activity: HomeSectionAllActivity) : (MundoSectionsBean?) -> Unit {
    override fun invoke(section: MundoSectionsBean?) {
        if (activity.isDestroyed) return
        val adapter = activity.binding.recyclerView.adapter as? HomeSectionAdapter ?: return
        adapter.submitList(section?.resource ?: emptyList())
    }
}
