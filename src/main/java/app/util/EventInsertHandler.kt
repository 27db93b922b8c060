package app.util

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import app.permission.OnGranted
import app.task.TaskContinuation
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import io.bidmachine.media3.common.util.ListenerSet
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector
import io.bidmachine.media3.exoplayer.source.LoadEventInfo
import io.bidmachine.media3.exoplayer.source.MediaLoadData
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import kotlin.math.ceil
import kotlin.math.min

/**
 * Callback shared by several listener interfaces; what the three captured values hold
 * depends on the callback that is invoked, and [type] selects the listener event.
 */
class EventInsertHandler(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val type: Int
) : OnGranted, com.applovin.exoplayer2.l.p_2.a_2<Any>, f5.d_2.p01z<Any?, Any?>,
    Continuation<Void?, Any?>,
    ListenerSet.Event<Any> {

    // Stores the event unless the store is full; returns the new row id, or -1 when it was dropped.
    override fun apply(t: Any?): Any? {
        // The captured values must be the store, the event and its transport context; t is the
        // open database.
        val store = first as f5.d_2
        val event = second as y4.p08g
        val transportContext = third as y4.c_2
        val sqLiteDatabase = t as SQLiteDatabase
        val pageCount: Long =
            store.x100().compileStatement("PRAGMA page_count")
                .simpleQueryForLong()
        val pageSize: Long =
            store.x100().compileStatement("PRAGMA page_size")
                .simpleQueryForLong()
        val size = pageCount * pageSize
        val config = store.x100
        val maxStorageSizeInBytes = config.x055()
        // At or over the configured cap, nothing is written: one CACHE_FULL drop is recorded for
        // the event's transport name and -1 is returned.
        return if (size >= maxStorageSizeInBytes) {
            store.x088(1L, b5.p03x.p02z.CACHE_FULL, event.x077())
            -1L
        } else {
            // An existing transport context row is reused; otherwise one is inserted with
            // next_request_ms 0 and Base64 extras, and the new row id becomes context_id.
            val contextId = f5.d_2.a(sqLiteDatabase, transportContext) ?: run {
                val contentValues = ContentValues()
                contentValues.put("backend_name", transportContext.x022())
                contentValues.put(
                    "priority",
                    i5.p01z.x011(transportContext.x044())
                )
                contentValues.put("next_request_ms", 0)
                if (transportContext.x033() != null) {
                    contentValues.put(
                        "extras",
                        Base64.encodeToString(transportContext.x033(), 0)
                    )
                }
                sqLiteDatabase.insert("transport_contexts", null, contentValues)
            }
            val maxBlobByteSizePerRow = config.x044()
            val payload = event.x044().x022
            // A payload exactly at the per-row limit still goes inline; only larger ones are
            // split.
            val inline = payload.size <= maxBlobByteSizePerRow
            val contentValues = ContentValues()
            contentValues.put("context_id", contextId)
            contentValues.put("transport_name", event.x077())
            contentValues.put("timestamp_ms", event.x055())
            contentValues.put("uptime_ms", event.x088())
            contentValues.put(
                "payload_encoding",
                event.x044().x011.x011
            )
            contentValues.put("code", event.x033())
            contentValues.put("num_attempts", 0)
            contentValues.put("inline", java.lang.Boolean.valueOf(inline))
            // A non-inline event keeps an empty payload column, and its bytes live only in
            // event_payloads.
            contentValues.put(
                "payload",
                if (inline) payload else ByteArray(0)
            )
            val insert = sqLiteDatabase
                .insert("events", null, contentValues)

            // Payloads too large for one row are split over event_payloads.
            if (!inline) {
                // E.g. a 2500-byte payload with a 1000-byte limit gives 3 chunks (bytes 0–999,
                // 1000–1999, 2000–2499), numbered 1 to 3.
                val chunkCount = ceil(
                    payload.size / maxBlobByteSizePerRow.toDouble()
                ).toInt()
                for (i in 1..chunkCount) {
                    val chunkBytes = Arrays.copyOfRange(
                        payload,
                        (i - 1) * maxBlobByteSizePerRow,
                        min(
                            i * maxBlobByteSizePerRow,
                            payload.size
                        )
                    )
                    val chunkValues = ContentValues()
                    chunkValues.put("event_id", insert)
                    chunkValues.put("sequence_num", i)
                    chunkValues.put("bytes", chunkBytes)
                    sqLiteDatabase.insert("event_payloads", null, chunkValues)
                }
            }
            // Each metadata entry gets its own row keyed by the event id; keys and values must be
            // strings or the casts fail.
            for ((key, value) in Collections.unmodifiableMap(event.x022())
                .entries) {
                val eventMetadataValues = ContentValues()
                eventMetadataValues.put("event_id", insert)
                eventMetadataValues.put("name", key as String)
                eventMetadataValues.put("value", value as String)
                sqLiteDatabase.insert("event_metadata", null, eventMetadataValues)
            }
            insert
        }
    }

    // Stores the fetched config unless it equals the active one; otherwise resolves to false.
    override fun then(task: Task<Void?>): Any? {
        val handler = first as i9.p05v
        val remoteConfigInfo = second as Task<*>
        val configInfo = third as Task<*>
        // A failed fetch, or one with no result, resolves to false.
        if (remoteConfigInfo.isSuccessful && remoteConfigInfo.result != null) {
            val configContainer =
                remoteConfigInfo.result as com.google.firebase.remoteconfig.internal.p02z
            if (configInfo.isSuccessful) {
                val activeContainer =
                    configInfo.result as com.google.firebase.remoteconfig.internal.p02z?
                if (activeContainer != null && configContainer.x033 == activeContainer.x033) {
                    return Tasks.forResult(
                        false
                    )
                }
            }
            return handler.x055.x055(configContainer)
                .continueWith(handler.x033, TaskContinuation(handler, 7))
        }
        return Tasks.forResult(
            false
        )
    }

    override fun invoke(t: Any) {
        // Types 1 and 2 select the AppLovin player callbacks; any other value goes to the
        // analytics collector, so an unexpected type fails in its casts.
        when (type) {
            1 -> {
                com.applovin.exoplayer2.a.a_2.F(
                    first as com.applovin.exoplayer2.a.b_2.a_2,
                    second as com.applovin.exoplayer2.h.ad_2,
                    third as com.applovin.exoplayer2.j.h_2,
                    t as com.applovin.exoplayer2.a.b_2
                )
            }
            2 -> {
                com.applovin.exoplayer2.a.a_2.D(
                    first as com.applovin.exoplayer2.a.b_2.a_2,
                    second as com.applovin.exoplayer2.h.j_2,
                    third as com.applovin.exoplayer2.h.m_2,
                    t as com.applovin.exoplayer2.a.b_2
                )
            }
            else -> {
                DefaultAnalyticsCollector.m(
                    first as AnalyticsListener.EventTime,
                    second as LoadEventInfo,
                    third as MediaLoadData,
                    t as AnalyticsListener
                )
            }
        }
    }

    // Reports whether the requested permission is granted now.
    override fun onGranted(granted: ArrayList<String>, denied: ArrayList<String>) {
        // The granted and denied lists are ignored, and the permission is checked again here.
        val context = first as Context
        val permission = second as String
        val requester = third as PermissionRequester
        val aBoolean = AppUtils.hasPermission(context, permission)
        requester.onResult?.invoke(aBoolean)
    }
}
