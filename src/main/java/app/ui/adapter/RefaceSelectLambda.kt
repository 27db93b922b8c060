/*
 * Handles a reface item click: for entries with a non-zero uptime it hides the header and saves
 * uptime + 1 under new_reface_ plus cateId in MMKV, then forwards to onRefaceClick.
 */
package app.ui.adapter

import ai.art.generator.paint.draw.photo.model.RefaceBean
import androidx.core.view.isVisible
import com.tencent.mmkv.MMKV

class RefaceSelectLambda(
    private val reface: RefaceBean,
    private val holder: RefaceSectionAdapter.RefaceSectionHolder,
    private val owner: RefaceSectionAdapter,
) : (String, String) -> Unit {
    override fun invoke(styId: String, url: String) {
        if (reface.uptime != 0) {
            holder.binding.headerText.isVisible = false
            val key = "new_reface_" + reface.cateId
            MMKV.defaultMMKV().encode(key, reface.uptime + 1)
        }
        owner.onRefaceClick?.invoke(styId, reface)
    }
}
