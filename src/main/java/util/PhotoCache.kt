package util

import java.util.concurrent.ConcurrentHashMap

/** The photos of a paid avatar order (path to true), noted when its generation starts. */
object PhotoCache {
    val photoPaths = ConcurrentHashMap<String, Boolean>()
}
