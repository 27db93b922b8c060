package app.util

import ai.art.generator.paint.draw.photo.model.RefreshBtnUIEvent
import billing.ProductDetailsHelper
import com.tencent.mmkv.MMKV
import config.RemoteConfigManager
import org.greenrobot.eventbus.EventBus
import java.util.Calendar

/**
 * The daily limit of free generations, the twin of SwapLimiter: the limit is the Remote Config
 * value "other_count" (the server's daily free count beside "swap_count"), and the count of the
 * current day is kept in MMKV.
 */
object GenerateLimiter {

    fun getGenerateLimit(): Int {
        val value = RemoteConfigManager.getInstance().getLong("other_count")
        return value.toInt()
    }

    fun isDailyLimitReached(): Boolean {
        val limitCount = getGenerateLimit()
        // A limit of -1 means there is no daily cap.
        if (limitCount == -1) return false
        // Field 6 is Calendar.DAY_OF_YEAR, so the stored count only applies to the current day.
        val day = Calendar.getInstance()[6]
        val savedDay = MMKV.defaultMMKV().decodeInt("generate_key_time", day)
        return savedDay == day && MMKV.defaultMMKV().decodeInt("generate_key_count") >= limitCount
    }

    /**
     * True when the stored count equals the limit, as gateSwap tests for swaps: the limit was just
     * reached, and the unlimited dialog is shown once before calls go to billing.
     */
    fun isLimitJustReached(): Boolean {
        val limit = getGenerateLimit()
        return limit != -1 && limit != 0 && MMKV.defaultMMKV().decodeInt("generate_key_count") == limit
    }

    fun recordGenerate() {
        if (AppUtils.hasActiveSubscription(ProductDetailsHelper)) return

        val day = Calendar.getInstance()[6]
        val savedDay = MMKV.defaultMMKV().decodeInt("generate_key_time")
        // The first generation of a new day stores the day and starts the count at one.
        if (savedDay != day) {
            MMKV.defaultMMKV().putInt("generate_key_time", day)
            MMKV.defaultMMKV().putInt("generate_key_count", 1)
            return
        }
        val currentCount = MMKV.defaultMMKV().decodeInt("generate_key_count")
        MMKV.defaultMMKV().putInt("generate_key_count", currentCount + 1)
        val limit = getGenerateLimit()
        if (limit == -1) {
            return
        }
        // Posts a refresh event once the count just stored reaches the limit.
        if (currentCount + 1 >= limit) {
            EventBus.getDefault().post(RefreshBtnUIEvent())
        }
    }
}
