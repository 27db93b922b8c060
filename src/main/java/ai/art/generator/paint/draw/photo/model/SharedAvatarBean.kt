/*
 * Keeps one process-wide AvatarBean and one mutable URL list in a companion object, so every
 * caller reads and writes the same two instances.
 */
package ai.art.generator.paint.draw.photo.model

class SharedAvatarBean {
    companion object {
        val avatarBean = AvatarBean()
        val allUrls = mutableListOf<String>()

        /**
         * Resets the shared bean's fields in place to empty strings and zeros; allUrls is left as
         * it is.
         */
        fun reset() {
            avatarBean.orderId = ""
            avatarBean.photosPath = ""
            avatarBean.requestId = ""
            avatarBean.sex = 0
            avatarBean.avatarNum = 0
            avatarBean.type = 0
            avatarBean.purchaseType = ""
            avatarBean.styleNum = 0
            avatarBean.productId = ""
            avatarBean.purchaseToken = ""
            avatarBean.styleId = 0
            avatarBean.style = ""
            avatarBean.styleUrl = ""
        }
    }
}
