package app.filter

import android.database.sqlite.SQLiteDatabase
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.camera.core.impl.CameraRepository
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.util.ResultCallbackHolder
import io.bidmachine.media3.common.FlagSet
import io.bidmachine.media3.common.Player
import io.bidmachine.media3.common.util.ListenerSet
import io.bidmachine.media3.exoplayer.analytics.PlayerId
import io.bidmachine.media3.exoplayer.source.ProgressiveMediaExtractor
import io.bidmachine.media3.exoplayer.source.ProgressiveMediaSource
import io.bidmachine.media3.extractor.ExtractorsFactory
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.HashMap
import org.json.JSONObject

// One callback object shared by many call sites; each callback casts [target] to what it expects,
// and [kind] selects the branch of apply().
class CompositeCallback(val target: Any, val kind: Int) : yd.a_2,
    ub.p01z,
    CallbackToFutureAdapter.Resolver<Any>,
    x3.p08g.p01z,
    g5.p02z.p01z<Any?>,
    f5.d_2.p01z<Any?, Any?>,
    h8.p02z,
    v4.p07t<Any?, Any?>,
    ActivityResultCallback<ActivityResult>,
    ListenerSet.Event<Player.Listener>,
    ListenerSet.IterationFinishedEvent<Player.Listener>,
    ProgressiveMediaExtractor.Factory {

    override fun x022(): String {
        return File(target as String).name
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any>): Any {
        return CameraRepository.x011(target as CameraRepository, completer)
    }

    override fun createProgressiveMediaExtractor(playerId: PlayerId): ProgressiveMediaExtractor {
        return ProgressiveMediaSource.Factory.x011(target as ExtractorsFactory, playerId)
    }

    override fun execute(): Any? {
        (target as e5.p10j).x099.x011()
        return null
    }

    override fun invoke(p1: Player.Listener) {
        io.bidmachine.media3.exoplayer.j_2.o(target as io.bidmachine.media3.exoplayer.x_2, p1)
    }

    override fun invoke(p1: Player.Listener, p2: FlagSet) {
        io.bidmachine.media3.exoplayer.j_2.x022(target as io.bidmachine.media3.exoplayer.j_2, p1, p2)
    }

    /**
     * The result itself is ignored; the view model gets a new wb.d_2 built from itself.
     */
    override fun onActivityResult(result: ActivityResult) {
        val viewModel = target as wb.g_2
        viewModel.x033(wb.d_2(viewModel))
    }

    /**
     * Both arguments are ignored, and nothing happens when onResult is null.
     */
    override fun x033(p1: wd.p07t, p2: ArrayList<Any>) {
        val callbackHolder = target as ResultCallbackHolder
        callbackHolder.onResult?.invoke()
    }

    override fun x044(p1: h8.p01z) {
        val taskImpl = target as e8.p01z
        // Locking the task keeps the type check, the add and the forward from interleaving with
        // other code that locks the same task.
        synchronized(taskImpl) {
            // While x022 is an h8.p03x, p1 is also kept in x033 before being forwarded.
            if (taskImpl.x022 is h8.p03x) {
                taskImpl.x033.add(p1)
            }
            taskImpl.x022.x044(p1)
        }
    }

    override fun apply(p1: Any?): Any? {
        // Only kind 6 touches the database; every other kind takes the session-event branch.
        when (kind) {
            6 -> {
                val dbHelper = target as f5.d_2

                val db = p1 as SQLiteDatabase

                // Clears all dropped-event rows, then stores x088's time as the last metrics
                // upload on the same database handed in.
                db.compileStatement("DELETE FROM log_event_dropped").execute()
                db.compileStatement(
                    "UPDATE global_log_event_state SET last_metrics_upload_ms=" + dbHelper.x088.time
                ).execute()

                return null
            }
            else -> {
                val sessionEvent = p1 as n9.h_2
                val encoded = n9.i_2.x022.x011(sessionEvent)
                Log.d("EventGDTLogger", "Session Event: ".plus(encoded))
                // The encoded text is returned as bytes in the charset jd.p01z.x022.
                return encoded.toByteArray(jd.p01z.x022)
            }
        }
    }

    // File layout: 4-byte little-endian JSON length, JSON mapping tensor names to shapes,
    // then the little-endian float data of each tensor in sorted name order.
    override fun x011(file: File) {
        val slaves = target as List<y3.p03x.p02z>
        var rawRules: HashMap<String, y3.p01z>? = null

        // When h4.p01z.x022 flags y3.p06f nothing is read, so no weights load and the slaves are
        // left untouched.
        if (!h4.p01z.x022(y3.p06f::class.java)) {
            try {
                val fis = FileInputStream(file)
                // available() is taken as the whole file length, and readFully fills exactly that
                // many bytes.
                val len = fis.available()
                val dis = DataInputStream(fis)
                val bytes = ByteArray(len)
                dis.readFully(bytes)
                dis.close()
                // A file shorter than the 4-byte header, or whose JSON length runs past the end,
                // yields no weights.
                if (len >= 4) {
                    val buffer = ByteBuffer.wrap(bytes, 0, 4)
                    buffer.order(ByteOrder.LITTLE_ENDIAN)

                    val jsonSize = buffer.int
                    // E.g. a header of 20 puts the JSON at bytes 4 to 23 and the first tensor at
                    // byte 24.
                    var dataPosition = 4 + jsonSize
                    if (len >= dataPosition) {
                        val jsonString = String(bytes, 4, jsonSize, jd.p01z.x022)

                        val json = JSONObject(jsonString)
                        // names() is null for an empty JSON object, so this throws and the catch
                        // below leaves no weights.
                        val names = json.names()!!
                        val rawRuleNames = arrayOfNulls<String>(names.length())
                        for (i in 0..<rawRuleNames.size) {
                            rawRuleNames[i] = names.getString(i)
                        }

                        // JSON key order is not reliable, so sorting fixes the order in which
                        // tensor data is read.
                        if (rawRuleNames.size > 1) {
                            Arrays.sort(rawRuleNames)
                        }
                        val parsedRules = HashMap<String, y3.p01z>()
                        var complete = true
                        for (rawRuleName in rawRuleNames) {
                            if (rawRuleName == null) {
                                continue
                            }
                            val jsonDims = json.getJSONArray(rawRuleName)
                            val dims = IntArray(jsonDims.length())
                            // size is the product of the dims: [2, 3, 4] gives 24 floats, 96
                            // bytes, and empty dims give 1.
                            var size = 1
                            for (i in 0..<dims.size) {
                                dims[i] = jsonDims.getInt(i)
                                size *= dims[i]
                            }
                            val byteLength = size * 4
                            if (dataPosition + byteLength > len) {
                                // Truncated data: no weights are returned at all
                                complete = false
                                break
                            }

                            val floatBuffer = ByteBuffer.wrap(bytes, dataPosition, byteLength)
                            floatBuffer.order(ByteOrder.LITTLE_ENDIAN)
                            val data = y3.p01z(dims)
                            val floats = floatBuffer.asFloatBuffer()
                            val floatValues = data.x033

                            floats.get(floatValues, 0, size)

                            parsedRules[rawRuleName] = data

                            // Tensors are packed back to back with no padding between them.
                            dataPosition += byteLength
                        }
                        if (complete) {
                            rawRules = parsedRules
                        }
                    }
                }
            } catch (e: Exception) {
                // An unreadable file yields no weights
            } catch (e: Throwable) {
                // Throwables that are not Exceptions are reported to h4.p01z against y3.p06f.
                h4.p01z.x011(y3.p06f::class.java, e)
            }
        }

        var ruleNameMap: HashMap<String, y3.p01z>? = null
        if (rawRules != null) {
            // The mapping is read only when y3.p02z is not flagged; a Throwable while reading it
            // is reported and leaves it null.
            val ruleNameMapping: Map<String, String>? = if (!h4.p01z.x022(y3.p02z::class.java)) {
                try {
                    y3.p02z.c
                } catch (e: Throwable) {
                    h4.p01z.x011(y3.p02z::class.java, e)
                    null
                }
            } else {
                null
            }
            val renamedRules = HashMap<String, y3.p01z>()
            var allMapped = true
            // Names absent from the mapping keep their own name.
            for ((baseName, weights) in rawRules) {
                var ruleNameToUse = baseName
                if (ruleNameMapping!!.containsKey(baseName)) {
                    val mappedNameStr = ruleNameMapping[baseName]
                    if (mappedNameStr == null) {
                        // A name mapped to nothing invalidates the whole set
                        allMapped = false
                        break
                    }
                    ruleNameToUse = mappedNameStr
                }
                renamedRules[ruleNameToUse] = weights
            }
            if (allMapped) {
                ruleNameMap = renamedRules
            }
        }

        var rules: y3.p02z? = null
        if (ruleNameMap != null) {
            // A failing constructor leaves rules null, so the slaves are left untouched.
            rules = try {
                y3.p02z(ruleNameMap)
            } catch (e: Exception) {
                null
            }
        }
        if (rules != null) {
            for (rule in slaves) {
                // E.g. x011 "a" and x044 "b" give the key "a_b_rule".
                val cacheKey: String = "${rule.x011}_${rule.x044}_rule"
                val model = y3.p04c(0, rule, rules)
                y3.p03x.p02z.p01z.x022(rule.x033, cacheKey, model)
            }
        }
    }


}
