/*
 * Groups home content into banner, tool and section lists, each empty by default.
 */
package ai.art.generator.paint.draw.photo.model

data class HomeBean(
    val banners: List<MundoBean> = listOf(),
    val tools: List<MundoBean> = listOf(),
    val sections: List<MundoSectionsBean> = listOf(),
)
