/*
 * Supplies a new ArrayList on every get, presized to the count checked at construction.
 */
package com.google.common.collect

import functions.Supplier
import java.io.Serializable

class e0_2<V>(@JvmField val x077: Int) : Supplier,
    Serializable {
    init {
        kotlin.jvm.internal.p10j.x066(x077, "expectedValuesPerKey")
    }

    override fun get(): Any {
        return ArrayList<V>(x077)
    }
}
