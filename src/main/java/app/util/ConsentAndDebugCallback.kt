package app.util

import ad.sdk.core.GdprStatusWatcher
import ad.sdk.core.GoogleConsentHandler
import ad.sdk.core.MaxConsentHandler
import ai.art.generator.paint.draw.photo.model.ProtoJsonUtils
import ai.art.generator.paint.draw.photo.ui.activity.SplashActivity
import android.app.Activity
import android.content.Context
import android.database.Cursor
import app.permission.OnGranted
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity
import java.util.ArrayList
import java.util.Collections

/**
 * Callback shared by several listener interfaces; what the three captured values hold
 * depends on the callback that is invoked.
 */
class ConsentAndDebugCallback(
    val first: Any?,
    val second: Any?,
    val third: Any?
) : OnGranted, o7.p03x.p01z, GdprStatusWatcher.Listener,
    com.applovin.exoplayer2.l.p_2.a_2<Any>,
    com.applovin.impl.sdk.utils.b_2.a_2<MaxDebuggerAdUnitDetailActivity>,
    f5.d_2.p01z<Any?, Any?> {

    // Reads the dropped-event rows from the cursor and builds the client metrics from them.
    override fun apply(t: Any?): Any? {
        // The three captured values must be the event store, a map of lists keyed by log source,
        // and the metrics builder; any other types fail with a ClassCastException here.
        val store = first as f5.d_2
        @Suppress("UNCHECKED_CAST")
        val hashMap = second as MutableMap<String, MutableList<b5.p03x>>
        val builder = third as b5.p01z.p01z_2
        val cursor = t as Cursor
        while (cursor.moveToNext()) {
            val string = cursor.getString(0)
            val i = cursor.getInt(1)
            // Column 1 holds the stored drop-reason code, and codes 0 through 6 map in order onto
            // the reason enum.
            val reason: b5.p03x.p02z = when (i) {
                0 -> {
                    b5.p03x.p02z.REASON_UNKNOWN
                }
                1 -> {
                    b5.p03x.p02z.MESSAGE_TOO_OLD
                }
                2 -> {
                    b5.p03x.p02z.CACHE_FULL
                }
                3 -> {
                    b5.p03x.p02z.PAYLOAD_TOO_BIG
                }
                4 -> {
                    b5.p03x.p02z.MAX_RETRIES_REACHED
                }
                5 -> {
                    b5.p03x.p02z.INVALID_PAYLOD
                }
                6 -> {
                    b5.p03x.p02z.SERVER_ERROR
                }
                else -> {
                    // An unknown code is logged and counted as REASON_UNKNOWN, so one bad row does
                    // not abort the whole read.
                    c5.p01z.x011(
                        "SQLiteEventStore",
                        "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN",
                        i
                    )
                    b5.p03x.p02z.REASON_UNKNOWN
                }
            }
            val eventTime = cursor.getLong(2)

            // Rows are grouped by the source name in column 0, so each source gets one list of
            // dropped events in cursor order.
            if (!hashMap.containsKey(string)) {
                hashMap[string] = ArrayList()
            }
            val list = hashMap[string]!!
            b5.p03x.p01z()
            list.add(b5.p03x(eventTime, reason))
        }

        // Each source becomes one metrics entry, added to the builder in the map's iteration
        // order.
        for ((key, value1) in hashMap) {
            val metricsBuilder = b5.p04c.p01z()
            metricsBuilder.x011 = key
            metricsBuilder.x022 = value1
            val logSourceMetrics = b5.p04c(metricsBuilder.x011, Collections.unmodifiableList(metricsBuilder.x022))
            builder.x022.add(logSourceMetrics)
        }

        val time_ms = store.x088.time
        val db = store.x100()
        // The transaction is always ended in finally, but it is marked successful only when both
        // the query and the conversion succeed.
        db.beginTransaction()
        val timeWindow: b5.p06f =
            try {
                val rawQuery = db.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", arrayOf<String>())
                val result = f5.d_2.f(rawQuery, f5.c_2(time_ms)) as b5.p06f
                db.setTransactionSuccessful()
                result
            } finally {
                db.endTransaction()
            }

        builder.x011 = timeWindow
        b5.p02z.p01z()
        b5.p05v.p01z()
        val pageCount: Long =
            store.x100().compileStatement("PRAGMA page_count")
                .simpleQueryForLong()
        val pageSize: Long =
            store.x100().compileStatement("PRAGMA page_size")
                .simpleQueryForLong()
        // Database size in bytes, e.g. 250 pages × 4096 bytes = 1,024,000.
        val size = pageCount * pageSize
        val cacheSizeBytes =
            f5.p05v.x011.x022
        val storageMetrics = b5.p05v(size, cacheSizeBytes)
        builder.x033 = b5.p02z(storageMetrics)
        builder.x044 = store.c.get()
        val metrics = b5.p01z(
            builder.x011,
            Collections.unmodifiableList(builder.x022), builder.x033,
            builder.x044
        )
        return metrics
    }

    override fun invoke(t: Any) {
        com.applovin.exoplayer2.a.a_2.x077(
            first as com.applovin.exoplayer2.a.b_2.a_2,
            second as com.applovin.exoplayer2.v,
            third as com.applovin.exoplayer2.c.h_2,
            t as com.applovin.exoplayer2.a.b_2
        )
    }

    override fun onActivityCreated(activity: MaxDebuggerAdUnitDetailActivity) {
        com.applovin.impl.mediation.debugger.ui.a.c_2.x033(
            first as com.applovin.impl.mediation.debugger.b.a.a_2,
            second as com.applovin.impl.mediation.debugger.ui.d.a_2,
            third as com.applovin.impl.sdk.o_2,
            activity
        )
    }

    // Reports whether all requested permissions are granted now.
    override fun onGranted(granted: ArrayList<String>, denied: ArrayList<String>) {
        // The granted and denied lists are ignored; all permissions are checked again, so the
        // result reflects the state when this callback runs.
        val result = first as Context
        @Suppress("UNCHECKED_CAST")
        val permissions = second as List<String>
        val requester = third as PermissionRequester
        val aBoolean = AppUtils.hasAllPermissions(result, permissions)
        requester.onResult?.invoke(aBoolean)
    }

    override fun onConsentInfoUpdateFailure(it: o7.p05v) {
        val listener = first
        val handler = second as GoogleConsentHandler
        val activity = third as Activity

        if (listener != null) {
            val TAG = SplashActivity.DEFAULT_FLAG
        }
        val error = it.x011
        val bundle = handler.params
        // error_msg is added to the params bundle only when the error carries a message.
        if (error != null) {
            bundle.putString("error_msg", error)
        }
        com.google.android.gms.common.f_2.x022(activity, "consent_error", bundle)
    }

    override fun onConsentAccepted() {
        ProtoJsonUtils.notifyListener(first)
        val activity = third as Activity
        com.google.android.gms.common.f_2.x022(
            activity,
            "consent_dialog_dismissed",
            (second as MaxConsentHandler).params
        )
    }
}
