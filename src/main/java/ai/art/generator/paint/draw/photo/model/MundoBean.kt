/*
 * Describes one category item with its style, sample and video URLs, an aspect-ratio array and
 * text fields. It overrides equality and hashing so that two beans holding separate but identical
 * wah arrays count as the same value.
 */
package ai.art.generator.paint.draw.photo.model

data class MundoBean(
    val toolType: Int = 0,
    val cateId: String = "",
    val cateName: String = "",
    val styleId: String = "",
    val styleName: String = "",
    //样图URL
    val resourceUrl: String = "",
    val mimeType: Int = 0,

    val videoUlr: String = "",
    //宽高比例
    val wah: Array<Int> = arrayOf(),
    val title: String = "",
    val remark: String = ""
) {
    // wah is compared and hashed by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Rejects null and any other class before the cast below, so that cast cannot fail.
        if (javaClass != other?.javaClass) return false

        other as MundoBean

        if (toolType != other.toolType) return false
        if (cateId != other.cateId) return false
        if (cateName != other.cateName) return false
        if (styleId != other.styleId) return false
        if (styleName != other.styleName) return false
        if (resourceUrl != other.resourceUrl) return false
        if (mimeType != other.mimeType) return false
        if (videoUlr != other.videoUlr) return false
        // Compares element by element, so a separate array [3, 4] matches while [4, 3] does not.
        if (!wah.contentEquals(other.wah)) return false
        if (title != other.title) return false
        if (remark != other.remark) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in the same order that equals checks them, multiplying by 31 at each
        // step, so beans that are equal by content, wah included, always hash alike.
        var result = toolType
        result = 31 * result + cateId.hashCode()
        result = 31 * result + cateName.hashCode()
        result = 31 * result + styleId.hashCode()
        result = 31 * result + styleName.hashCode()
        result = 31 * result + resourceUrl.hashCode()
        // mimeType is already an Int, so it joins the hash without a hashCode call.
        result = 31 * result + mimeType
        result = 31 * result + videoUlr.hashCode()
        result = 31 * result + wah.contentHashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + remark.hashCode()
        return result
    }
}
