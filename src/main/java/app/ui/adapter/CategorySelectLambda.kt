/*
 * Forwards a category id and name to the adapter's onSeeAllClick, if set.
 */
package app.ui.adapter

class CategorySelectLambda(
    private val owner: RefaceSectionAdapter) : (String, String) -> Unit {
    override fun invoke(cateId: String, cateName: String) {
        owner.onSeeAllClick?.invoke(cateId, cateName)
    }
}
