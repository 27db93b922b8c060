/*
 * Compares two values with one of four orderings chosen by x077. Cases 0, 1 and 2 pick the named
 * comparisons, and any other value uses DefaultTrackSelector.x066 on Int arguments.
 */
package com.applovin.exoplayer2.j

import io.bidmachine.media3.exoplayer.offline.Download
import io.bidmachine.media3.exoplayer.offline.DownloadManager
import io.bidmachine.media3.exoplayer.trackselection.DefaultTrackSelector
import sorting.SortKey

class p02z(@JvmField val x077: Int) : Comparator<Any> {

    override fun compare(o1: Any, o2: Any): Int {
        return when (x077) {
            0 -> c_2.x022(o1 as Int, o2 as Int)

            1 -> (o1 as SortKey).compareWith(o2 as SortKey)

            2 -> DownloadManager.p03x.x011(o1 as Download, o2 as Download)

            else -> DefaultTrackSelector.x066(o1 as Int, o2 as Int)
        }
    }
}
