/*
 * Pairs one optional RefaceBean with an optional list; only isMore is mutable.
 */
package ai.art.generator.paint.draw.photo.model

data class RefaceSeeAllBean(
    val refaceBean: RefaceBean? = null,
    val moreRefaceBeans: List<RefaceBean>? = null,
    var isMore: Boolean = false
)
