/*
 * Holds one volatile shared u_2, built from null, which zaa returns as a zaq.
 */
package com.google.android.gms.internal.base

import kotlin.jvm.internal.u_2

class zat {
    companion object {
        @JvmField
        @Volatile
        var x011: u_2 = u_2(null)

        @JvmStatic
        fun zaa(): zaq {
            return x011
        }
    }
}
