/*
 * The companion holds one ImageResultBean shared by the whole process. reset blanks its text
 * fields in place, so every holder of that same instance sees the cleared values.
 */
package ai.art.generator.paint.draw.photo.model

class SharedArtworkBean {
    companion object {
        var artworkBean: ImageResultBean = ImageResultBean()

        fun reset() {
            val artworkBean = artworkBean
            artworkBean.prompt = ""
            artworkBean.proportion = ""
            artworkBean.style = ""
            artworkBean.styleDisplay = ""
            artworkBean.strength = ""
            artworkBean.filePath = ""
            artworkBean.request_id = ""
        }
    }
}
