/*
 * Raises a counter stored in MMKV each time a task it listens to completes, and as a p07t hands
 * its container to FirebaseSessionsRegistrar. The companion holds separate static helpers: string
 * concatenation, code-to-name tables, logging through an ad adapter, and builders that pass an ML
 * Kit accessor's value into an s8.p03x.p01z.
 */
package ai.art.generator.paint.draw.photo.model

import c8.o_2
import c8.p07t

import com.applovin.mediation.adapters.ByteDanceMediationAdapter
import com.explorestack.protobuf.adcom.AdcomProto
import com.google.android.gms.internal.mlkit_vision_common.zzad
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzbz
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.tencent.mmkv.MMKV

class ReviewPromptHelper : p07t, OnCompleteListener<Any?> {

    /**
     * The container goes straight to FirebaseSessionsRegistrar.x044, and its result is returned
     * unchanged.
     */
    override fun x066(container: o_2): Any? {
        return FirebaseSessionsRegistrar.x044(container)
    }

    /**
     * Increments the stored count of completed review flows.
     */
    override fun onComplete(task: Task<Any?>) {
        // The read defaults to 0, so the first completion stores 1. The task's result and success
        // are not checked, so every completion adds one.
        val numOrderMax: Int = MMKV.x088().x033(0, "key_num_show_review")
        MMKV.x088().x100(numOrderMax + 1, "key_num_show_review")
    }

    companion object {
        @JvmStatic
        fun concatWithInts(a: String, b: Int, c: String, d: Int): String {
            // Joins the parts with no separators, so ("a", 1, "b", 2) gives "a1b2".
            return "$a$b$c$d"
        }

        @JvmStatic
        fun getAdcomEnumType(index: Int): Any {
            // The index selects from the descriptor's list of enum types, and an out-of-range
            // index throws from that list.
            return AdcomProto.getDescriptor().getEnumTypes().get(index)
        }

        @JvmStatic
        fun buildWithZzad(fieldIndex: Int, field: s8.p03x.p01z, value: String): s8.p03x.p01z {
            val accessor = zzad()
            accessor.zza(fieldIndex)
            field.x022(accessor.zzb())
            field.x011()
            return s8.p03x.p01z(value)
        }

        @JvmStatic
        fun buildWithZzbz(fieldIndex: Int, field: s8.p03x.p01z): s8.p03x {
            val accessor = zzbz()
            accessor.zza(fieldIndex)
            field.x022(accessor.zzb())
            return field.x011()
        }

        @JvmStatic
        fun statusName(status: Int): String {
            // Unknown codes return the text "null", not a null reference.
            return when (status) {
                1 -> "OK"
                2 -> "BAD_CONFIG"
                else -> "null"
            }
        }

        @JvmStatic
        fun tokenTypeName(type: Int): String {
            // Codes 1 to 10 map in order to token names, and any other code returns the text
            // "null".
            return when (type) {
                1 -> "BEGIN_ARRAY"
                2 -> "END_ARRAY"
                3 -> "BEGIN_OBJECT"
                4 -> "END_OBJECT"
                5 -> "NAME"
                6 -> "STRING"
                7 -> "NUMBER"
                8 -> "BOOLEAN"
                9 -> "NULL"
                10 -> "END_DOCUMENT"
                else -> "null"
            }
        }

        @JvmStatic
        fun concatTwo(left: String, right: String): String {
            return left + right
        }

        @JvmStatic
        fun concatThree(first: String, second: String, third: String): String {
            return first + second + third
        }

        @JvmStatic
        fun logToAdapter(sb: StringBuilder, text: String, adapter: ByteDanceMediationAdapter) {
            // The adapter logs the builder's whole content, meaning any existing prefix plus text.
            sb.append(text)
            adapter.log(sb.toString())
        }

        @JvmStatic
        fun noOp() {
        }
    }
}
