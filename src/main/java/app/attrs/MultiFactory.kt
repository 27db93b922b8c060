/*
 * Bundles many single-method callbacks and factories into one class whose constructor's type code
 * picks a branch inside the methods that have more than one behavior, while the rest ignore it. It
 * builds extractor arrays, rebuilds bundleable objects from bundles, dispatches listener events,
 * parses a JSON object through a builder, concatenates cursor blobs or serializes to UTF-8 bytes,
 * and reacts to a boolean flag by installing crash handling and uploading stored crash reports. No
 * state besides type is kept, so every result depends only on type and the arguments.
 */
package app.attrs

import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.util.JsonReader
import android.util.Log
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.OnAttributionChangedListener
import com.applovin.exoplayer2.az
import com.applovin.exoplayer2.e.i.e_2
import com.applovin.exoplayer2.e.l_2
import com.applovin.exoplayer2.g_2
import com.applovin.exoplayer2.sort.c_2
import com.applovin.exoplayer2.l.h_2
import com.applovin.exoplayer2.x_2
import com.facebook.internal.b_2
import com.facebook.internal.u_2
import com.facebook.internal.w
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import f5.d_2
import io.bidmachine.AdProcessCallback
import io.bidmachine.Executable
import io.bidmachine.media3.common.Bundleable
import io.bidmachine.media3.common.MediaItem
import io.bidmachine.media3.common.Player
import io.bidmachine.media3.common.StarRating
import io.bidmachine.media3.common.text.Cue
import io.bidmachine.media3.common.util.Consumer
import io.bidmachine.media3.common.util.ListenerSet
import io.bidmachine.media3.exoplayer.analytics.PlayerId
import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener
import io.bidmachine.media3.exoplayer.mediacodec.MediaCodecInfo
import io.bidmachine.media3.exoplayer.mediacodec.MediaCodecUtil
import io.bidmachine.media3.exoplayer.source.MediaParserExtractorAdapter
import io.bidmachine.media3.exoplayer.source.ProgressiveMediaExtractor
import io.bidmachine.media3.extractor.Extractor
import io.bidmachine.media3.extractor.ExtractorsFactory
import io.bidmachine.media3.extractor.mkv.MatroskaExtractor
import java.io.File
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.Collections
import k8.v
import org.json.JSONException
import org.json.JSONObject
import p3.c0_2
import p3.k_2
import p3.n_2
import p3.o_2
import v4.p07t

class MultiFactory(val type: Int) : h_2<Any?>, g_2.a_2<g_2>, OnAttributionChangedListener,
    SuccessContinuation<Any?, Any?>, Executable<Any?>, Bundleable.Creator<Bundleable>, ListenerSet.Event<Any?>, Consumer<Any?>,
    l_2, b_2.p01z, d_2.p01z<Any?, Any?>, l8.p01z.p01z_2<Any?>, p07t<Any?, Any?>, MediaCodecUtil.p06f<Any?>,
    ExtractorsFactory, ProgressiveMediaExtractor.Factory {

    /**
     * Type 3 returns the array from the d_2 in the e.e package; any other type falls back to
     * e_2.x011.
     */
    override fun createExtractors_2(): Array<com.applovin.exoplayer2.e.h_2> {
        return when (type) {
            3 -> com.applovin.exoplayer2.e.e.d_2.x011()
            else -> e_2.x011()
        }
    }

    /**
     * Always wraps the player id in a new MediaParserExtractorAdapter, whatever the type.
     */
    override fun createProgressiveMediaExtractor(playerId: PlayerId): ProgressiveMediaExtractor {
        return MediaParserExtractorAdapter(playerId)
    }

    /**
     * The callback must be an AdProcessCallback, or the cast throws before processFinished runs.
     */
    override fun execute(callback: Any?) {
        (callback as AdProcessCallback).processFinished()
    }

    /**
     * Type 1 restores through az, type 5 through the nested c_3, and every other type through x_2.
     */
    override fun fromBundle_2(bundle: Bundle): g_2 {
        return when (type) {
            1 -> az.x022(bundle)
            5 -> c_2.c_3.x022(bundle)
            else -> x_2.x022(bundle)
        }
    }


    override fun getScore(mediaCodecInfo: Any?): Int {
        return MediaCodecUtil.x022(mediaCodecInfo as MediaCodecInfo)
    }

    /**
     * Fires onRenderedFirstFrame on each listener the set hands in, whatever the type.
     */
    override fun invoke(listener: Any?) {
        (listener as Player.Listener).onRenderedFirstFrame()
    }

    override fun onAttributionChanged(attribution: AdjustAttribution?) {
        // Attribution updates are not used.
    }

    /**
     * Ignores its input and returns an already-completed task with a null result, so the chain
     * continues with null.
     */
    override fun then(value: Any?): Task<Any?> {
        return Tasks.forResult(null)
    }

    /**
     * Reads one JSON object key by key, so fields may arrive in any order; unknown keys are
     * skipped with skipValue so extra fields don't break parsing, and the builder's x011 produces
     * the result.
     */
    override fun x033(reader: JsonReader): Any? {
        val builder = k8.h_2.p01z().apply {
            reader.beginObject()
            while (reader.hasNext()) {
                val nextName: String = reader.nextName()
                when (nextName) {
                    "frames" -> {
                        val frames = ArrayList<Any?>()
                        reader.beginArray()
                        while (reader.hasNext()) {
                            // The loop relies on l8.p01z.x011 consuming a whole element, leaving
                            // the reader at the next one or at the array's end.
                            frames.add(l8.p01z.x011(reader))
                        }
                        reader.endArray()
                        // Wrapping stores a read-only view of the collected frames in the builder.
                        x033 = Collections.unmodifiableList(frames) ?: throw NullPointerException("Null frames")
                    }

                    "name" -> {
                        // nextString throws IllegalStateException if the value is not a string or
                        // number.
                        x011 = reader.nextString() ?: throw NullPointerException("Null name")
                    }

                    "importance" -> x022 = reader.nextInt()
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
        }
        return builder.x011()
    }

    /**
     * Hands the URI, the headers and this factory to p02z.x011 in the applovin extractor package.
     */
    override fun a(
        uri: Uri?,
        map: MutableMap<String, MutableList<String>>?
    ): Array<com.applovin.exoplayer2.e.h_2> {
        return com.applovin.exoplayer2.e.p02z.x011(this, uri, map)
    }

    /**
     * Type 2 calls c() on the applovin listener; every other type reports loaded DRM keys to an
     * EventDispatcher.
     */
    override fun accept(listener: Any?) {
        when (type) {
            2 -> (listener as com.applovin.exoplayer2.d.g_2.a_2).c()
            else -> (listener as DrmSessionEventListener.EventDispatcher).drmKeysLoaded()
        }
    }

    /**
     * Type 10 concatenates cursor blobs; any other type casts the value to v and serializes it
     * through l8.p01z.x011.
     */
    override fun apply(value: Any?): Any {
        return when (type) {
            10 -> {
                val c = value as Cursor
                val chunks = ArrayList<ByteArray>()
                var total = 0
                // Reads column 0 of every row; moveToNext is the only move, so rows already passed
                // by the cursor are not included.
                while (c.moveToNext()) {
                    val blob = c.getBlob(0)
                    total += blob.size
                    chunks.add(blob)
                }
                // Sizing first allows one allocation of the exact length: blobs of 3, 0 and 5
                // bytes give total 8 and copy offsets 0, 3 and 3, in row order; an empty cursor
                // yields an empty array.
                val result = ByteArray(total)
                var offset = 0
                for (i in 0 until chunks.size) {
                    val chunk = chunks[i]
                    System.arraycopy(chunk, 0, result, offset, chunk.size)
                    offset += chunk.size
                }
                result
            }

            else -> {
                val snapshots = value as v
                // The charset is named so the bytes don't depend on the platform default.
                l8.p01z.x011.x011(snapshots).toByteArray(Charset.forName("UTF-8"))
            }
        }
    }

    /**
     * Always returns the array from MatroskaExtractor.x011, whatever the type.
     */
    override fun createExtractors(): Array<out Extractor> {
        return MatroskaExtractor.x011()
    }

    /**
     * Type 15 restores a LocalConfiguration, type 16 a StarRating, and every other type a Cue.
     */
    override fun fromBundle(bundle: Bundle): Bundleable {
        return when (type) {
            15 -> MediaItem.LocalConfiguration.x011(bundle)
            16 -> StarRating.x022(bundle)
            else -> Cue.x011(bundle)
        }
    }

    /**
     * Every branch does nothing when b is false; type 7 only sets the flag d on p3.h_2.
     */
    override fun x044(b: Boolean) {
        when (type) {
            7 -> if (b) {
                p3.h_2.d = true
            }

            8 -> if (b) {
                // Skipped when h4.p01z.x022 holds for the q3.p01z class; otherwise p07t(1) is
                // scheduled on the executor from p3.h_2.x033.
                if (!h4.p01z.x022(q3.p01z::class.java)) {
                    try {
                        try {
                            p3.h_2.x033().execute(com.facebook.appevents.p07t(1))
                        } catch (e: Exception) {
                            // Scheduling failures are ignored.
                        }
                    } catch (th: Throwable) {
                        // The inner catch swallows Exceptions from scheduling, so only other
                        // Throwables, such as Errors, are passed to h4.p01z.x011 with the class.
                        h4.p01z.x011(q3.p01z::class.java, th)
                    }
                }
            }

            else -> if (b) {
                // The lock and the null check on x033 install the handler at most once; later
                // calls only log a warning.
                synchronized(g4.p01z.x022) {
                    if (c0_2.x022()) {
                        g4.p01z.p01z_2.x011()
                    }
                    if (g4.p01z.x033 == null) {
                        val defaultUncaughtExceptionHandler: Thread.UncaughtExceptionHandler? =
                            Thread.getDefaultUncaughtExceptionHandler()
                        val handler: g4.p01z
                        // The previous default handler, possibly null, is passed into the new
                        // g4.p01z before it replaces the default.
                        handler = g4.p01z(defaultUncaughtExceptionHandler)
                        g4.p01z.x033 = handler
                        Thread.setDefaultUncaughtExceptionHandler(handler)
                    } else {
                        Log.w("g4.p01z", "Already enabled!")
                    }
                }
                // With CrashShield on, the flag is set, and when c0_2.x022 holds and v.n() is
                // false, each file from e4.p06f.x022 that passes the u_2(1) filter becomes an
                // e4.p03x report.
                if (b_2.x033(b_2.p02z.CrashShield)) {
                    e4.p02z.x011 = true
                    if (c0_2.x022() && !com.facebook.internal.v.n()) {
                        val file = e4.p06f.x022()
                        // A null directory or a null listing becomes an empty array, so nothing is
                        // sent.
                        val listFiles = (if (file == null) null else file.listFiles(u_2(1))) ?: arrayOf<File>()
                        val requests = ArrayList<k_2>()
                        val length = listFiles.size
                        var i = 0
                        while (i < length) {
                            val report = e4.p03x(listFiles[i])
                            if (report.x022()) {
                                val params = JSONObject()
                                try {
                                    params.put("crash_shield", report.toString())
                                    // Each report whose x022 holds is posted under the
                                    // crash_shield key to the x022 value of p3.h_2 followed by
                                    // /instruments, with e4.p01z(report, 0) as its callback.
                                    requests.add(
                                        k_2.p03x.x088(
                                            null,
                                            java.lang.String.format(
                                                "%s/instruments",
                                                p3.h_2.x022()
                                            ),
                                            params,
                                            e4.p01z(report, 0)
                                        )
                                    )
                                } catch (e: JSONException) {
                                    // Reports that cannot be serialized are skipped.
                                }
                            }
                            ++i
                        }
                        // All requests are batched into one o_2, passed to w.x033, then run on the
                        // p3.h_2.x033 executor; an empty list sends nothing.
                        if (!requests.isEmpty()) {
                            val o = o_2(requests)
                            w.x033(o)
                            n_2(o).executeOnExecutor(p3.h_2.x033())
                        }
                    }
                    // Set once CrashShield is on, whether or not any reports were found.
                    h4.p01z.x022 = true
                }
                if (b_2.x033(b_2.p02z.ThreadCheck)) {
                    // Only reads j4.p01z.x011 and discards the value.
                    j4.p01z.x011
                }
            }
        }
    }

    /**
     * Hands the URI, the headers and this factory to p02z.x011 in the media3 extractor package.
     */
    override fun createExtractors(
        uri: Uri?,
        map: MutableMap<String, MutableList<String>>?
    ): Array<out Extractor?> {
        return io.bidmachine.media3.extractor.p02z.x011(this, uri, map)
    }

}
