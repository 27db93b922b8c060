/*
 * Stateless static helpers for Java callers: building strings and logging them, mapping small
 * integer codes to names or flags, a linear float transform, writing one protobuf string field,
 * and reading a binder from a parcel. The object holds no fields, so no function shares state with
 * another and each works only on its arguments.
 */
package ai.art.generator.paint.draw.photo.model

import android.os.Parcel

import com.applovin.impl.sdk.y
import com.applovin.mediation.MaxAdListener
import com.explorestack.protobuf.CodedOutputStream
import com.explorestack.protobuf.GeneratedMessageV3
import com.explorestack.protobuf.LazyStringList
import com.google.android.gms.dynamic.IObjectWrapper

import io.bidmachine.media3.common.util.Log

import java.io.IOException
import java.util.Arrays

object GeneralHelpers {
    @JvmStatic
    fun logWarning(template: String, argument: String, tag: String) {
        // The argument is appended straight after the template with no separator, and the template
        // is never used as a format string.
        val formatted = template + argument
        Log.w(tag, formatted)
    }

    @JvmStatic
    fun appendListenerAndLog(builder: StringBuilder, adListener: MaxAdListener, max: y, tag: String) {
        builder.append(adListener)
        // The logged message is whatever the builder already held plus the listener's toString, so
        // the caller prepares any prefix.
        max.b(tag, builder.toString())
    }

    @JvmStatic
    fun appendFour(builder: StringBuilder, part1: String, part2: String, part3: String, part4: String) {
        builder.append(part1)
        builder.append(part2)
        builder.append(part3)
        builder.append(part4)
    }

    /**
     * The match is exact and case-sensitive and gives codes 1 to 4, so "auto" fails; null throws
     * NullPointerException and any other name throws IllegalArgumentException.
     */
    @JvmStatic
    fun parseCompactionMode(name: String?): Int {
        if (name == null) {
            throw NullPointerException("Name is null")
        }
        if (name == "AUTO") return 1
        if (name == "TEXT") return 2
        if (name == "BYTE") return 3
        if (name == "NUMERIC") return 4
        throw IllegalArgumentException("No enum constant com.google.zxing.pdf417.encoder.Compaction.$name")
    }

    @JvmStatic
    fun isSupportedMode(mode: Int): Boolean {
        // Codes 1 and 2 give true and 3 and 4 give false; any other code throws
        // NullPointerException instead of returning.
        return when (mode) {
            1 -> true
            2 -> true
            3 -> false
            4 -> false
            else -> throw NullPointerException()
        }
    }

    @JvmStatic
    fun modeName(mode: Int): String {
        // Only codes 1 and 2 have names; any other code throws.
        return when (mode) {
            1 -> "BASE"
            2 -> "REALTIME"
            else -> throw NullPointerException()
        }
    }

    @JvmStatic
    fun isLegacyMode(mode: Int): Boolean {
        // Codes 1 and 3 give true and 2 and 4 give false; anything outside 1..4 throws.
        return when (mode) {
            1 -> true
            2 -> false
            3 -> true
            4 -> false
            else -> throw NullPointerException()
        }
    }

    @JvmStatic
    fun scaleAndOffset(v: Float, start: Float, end: Float, value: Float): Float {
        // Shifts v by start, scales by end, then adds value; for example v=5, start=2, end=3,
        // value=1 gives (5-2)*3+1 = 10.
        return (v - start) * end + value
    }

    @JvmStatic
    @Throws(IOException::class)
    fun writeStringField(
        list: LazyStringList,
        index: Int,
        output: CodedOutputStream,
        fieldNumber: Int,
        size: Int,
        value: Int
    ): Int {
        // Writes the raw list element at index as field fieldNumber. The return value does not
        // depend on what was written: it is just size + value, so the caller supplies the byte
        // count.
        GeneratedMessageV3.writeString(output, fieldNumber, list.getRaw(index))
        return size + value
    }

    /**
     * Reads a strong binder as an [IObjectWrapper] and recycles the parcel.
     */
    @JvmStatic
    fun readWrapper(parcel: Parcel): IObjectWrapper? {
        val binder = parcel.readStrongBinder()
        val wrapper = IObjectWrapper.Stub.asInterface(binder)
        // The parcel is recycled only after the binder has been read, so the caller must not use
        // it once this returns.
        parcel.recycle()
        return wrapper
    }

    @JvmStatic
    fun appendPair(builder: StringBuilder, a: String, b: String): String {
        builder.append(a)
        builder.append(b)
        // Returns the builder's whole content, including anything it held before a and b.
        return builder.toString()
    }

    @JvmStatic
    fun formatArgs(args: Array<Any?>, size: Int, format: String, label: String): String {
        // Arrays.copyOf trims args to size, or pads them with nulls when size is larger, so the
        // format sees exactly size arguments; three args with size 2 drops the third.
        val truncated = Arrays.copyOf(args, size)
        return String.format(format, *truncated)
    }

    @JvmStatic
    fun buildWith(source: v8.p01z, key: s8.p03x.p01z): s8.p03x {
        // x022 runs first with the source's x011() value, so key.x011() is called on the updated
        // key.
        key.x022(source.x011())
        return key.x011()
    }

    @JvmStatic
    fun noOp() {
    }
}
