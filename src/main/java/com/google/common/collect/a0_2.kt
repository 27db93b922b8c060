/*
 * Map helpers: equality and toString for any map, plus entry, key and value views whose size,
 * emptiness, membership and clearing go straight to a backing map. An AbstractMap base builds its
 * entry and value views on first use and caches them. The bulk-removal methods first try the
 * superclass's iterator-based path. If that throws UnsupportedOperationException, they fall back
 * to working through the backing map's key set, so every change lands in the backing map.
 */
package com.google.common.collect

import util.ObjectUtils
import java.util.AbstractCollection
import java.util.AbstractMap
import java.util.HashSet

object a0_2 {
    @JvmStatic
    fun x011(o: Any?, map: Map<*, *>): Boolean {
        if (map === o) {
            return true
        }
        if (o is Map<*, *>) {
            return map.entries == o.entries
        }
        return false
    }

    @JvmStatic
    fun x022(map: Map<*, *>): String {
        val size = map.size
        kotlin.jvm.internal.p10j.x066(size, "size")
        // Reserves 8 chars per entry, so 3 entries reserve 24. The product is computed as a Long
        // so a large size cannot overflow, and it is capped at 1073741824. Output looks like {a=1,
        // b=2}, or {} for an empty map.
        val builder = StringBuilder(Math.min(size * 8L, 1073741824L).toInt())
        builder.append('{')
        var first = true
        for (entry in map.entries) {
            if (!first) {
                builder.append(", ")
            }
            builder.append(entry.key)
            builder.append('=')
            builder.append(entry.value)
            first = false
        }
        return builder.append('}').toString()
    }

    /**
     * Entry-set view over outer: clear, isEmpty and size read or change the map directly, and
     * subclasses decide which entries it contains.
     */
    abstract class p01z<K, V>(protected val outer: MutableMap<K, V>) :
        v0_2.p03x<MutableMap.MutableEntry<K, V>>() {
        final override fun clear() {
            outer.clear()
        }

        final override fun isEmpty(): Boolean {
            return outer.isEmpty()
        }

        final override fun removeAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
            try {
                return super.removeAll(elements)
            } catch (e: UnsupportedOperationException) {
                // if the iterators don't support remove
                var changed = false
                // Removes each given entry one at a time; changed becomes true if any single
                // removal succeeded.
                for (o in elements) {
                    changed = changed or remove(o)
                }
                return changed
            }
        }

        final override fun retainAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
            try {
                return super.retainAll(elements)
            } catch (e: UnsupportedOperationException) {
                // if the iterators don't support remove
                val keys = outer
                // Presizes the key set. Under 3, the count grows by one (2 gives 3). Otherwise it
                // becomes count/0.75+1 so a default HashSet need not grow (12 gives 17). Counts of
                // 1073741824 and above use Int.MAX_VALUE.
                var capacity = elements.size
                if (capacity < 3) {
                    kotlin.jvm.internal.p10j.x066(capacity, "expectedSize")
                    capacity++
                } else if (capacity < 1073741824) {
                    capacity = (capacity / 0.75f + 1.0f).toInt()
                } else {
                    capacity = Int.MAX_VALUE
                }
                val toRetain: MutableSet<K> = HashSet(capacity)
                for (o in elements) {
                    // A key is kept only for a given entry that this view contains, so an entry
                    // with a matching key but a different value does not keep that key.
                    if (contains(o) && o is Map.Entry<*, *>) {
                        toRetain.add(o.key)
                    }
                }
                return keys.keys.retainAll(toRetain)
            }
        }

        final override val size: Int
            get() = outer.size

        abstract override fun contains(element: MutableMap.MutableEntry<K, V>): Boolean
    }

    /**
     * Values view over x077; clearing or removing through it changes the map itself.
     */
    class p03x<K, V>(map: MutableMap<K, V>) : AbstractCollection<V>() {
        @JvmField
        val x077: MutableMap<K, V> = map

        override fun clear() {
            x077.clear()
        }

        override fun contains(element: V): Boolean {
            return x077.containsValue(element)
        }

        override fun isEmpty(): Boolean {
            return x077.isEmpty()
        }

        @Suppress("UNCHECKED_CAST")
        override fun iterator(): MutableIterator<V> {
            val iterator = x077.entries.iterator()
            return z_2(iterator) as MutableIterator<V>
        }

        override fun remove(element: V): Boolean {
            try {
                return super.remove(element)
            } catch (e: UnsupportedOperationException) {
                val backingMap = this.x077
                // Removes only the first entry whose value matches under ObjectUtils.equal, so a
                // value stored under two keys loses just one key.
                for (entry in backingMap.entries) {
                    if (ObjectUtils.equal(element,
                            entry.value)
                    ) {
                        backingMap.remove(entry.key)
                        return true
                    }
                }
                return false
            }
        }

        override fun removeAll(elements: Collection<V>): Boolean {
            var contains = false
            try {
                contains = super.removeAll(elements)
            } catch (e: UnsupportedOperationException) {
                // Collects every key whose value is in elements and removes those keys, so every
                // copy of a listed value goes.
                val toRemove: MutableSet<K> = HashSet()
                val backingMap = this.x077
                for (entry in backingMap.entries) {
                    if (elements.contains(entry.value)) {
                        toRemove.add(entry.key)
                    }
                }
                return backingMap.keys.removeAll(toRemove)
            }
            return contains
        }

        override fun retainAll(elements: Collection<V>): Boolean {
            var contains = false
            try {
                contains = super.retainAll(elements)
            } catch (e: UnsupportedOperationException) {
                // Keeps exactly the keys whose values appear in elements, and returns true if the
                // map changed.
                val toRetain: MutableSet<K> = HashSet()
                val backingMap = this.x077
                for (entry in backingMap.entries) {
                    if (elements.contains(entry.value)) {
                        toRetain.add(entry.key)
                    }
                }
                return backingMap.keys.retainAll(toRetain)
            }
            return contains
        }

        override val size: Int
            get() = x077.size
    }

    open class p02z<K, V>(map: MutableMap<K, V>) : v0_2.p03x<K>() {
        @JvmField
        val x077: MutableMap<K, V> = map

        final override fun contains(element: K): Boolean {
            return x077.containsKey(element)
        }

        final override fun isEmpty(): Boolean {
            return x077.isEmpty()
        }

        final override val size: Int
            get() = x077.size
    }

    abstract class p04c<K, V> : AbstractMap<K, V>() {
        @Transient
        @JvmField
        var x077: com.google.common.collect.p04c.p03x.p01z? = null

        @Transient
        @JvmField
        var x088: p03x<K, V>? = null

        // created lazily and cached
        @Suppress("UNCHECKED_CAST")
        final override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
            get() {
                // On first read, casts this to p04c.p03x and calls p01z, so a subclass of any
                // other type fails here with ClassCastException. The field is transient, so the
                // view is not serialized.
                var entrySet = this.x077
                if (entrySet == null) {
                    val asMap = this as com.google.common.collect.p04c.p03x
                    entrySet = asMap.p01z()
                    this.x077 = entrySet
                }
                return entrySet as MutableSet<MutableMap.MutableEntry<K, V>>
            }

        // created lazily and cached
        final override val values: MutableCollection<V>
            get() {
                var values = this.x088
                if (values == null) {
                    // Cached the same way as entries; the view reads this map live, so one
                    // instance serves for the map's whole life.
                    values = p03x(this)
                    this.x088 = values
                }
                return values
            }
    }
}
