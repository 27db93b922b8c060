/*
 * Caps daily swaps with a limit from remote config and a per-day counter in MMKV. A limit of -1
 * disables the cap. recordSwap counts swaps only for non-subscribers and posts
 * SwapRefreshBtnUIEvent once the count reaches the limit.
 */
package app.util

import ai.art.generator.paint.draw.photo.model.SwapRefreshBtnUIEvent
import billing.ProductDetailsHelper
import com.tencent.mmkv.MMKV
import config.RemoteConfigManager as AppStatus
import org.greenrobot.eventbus.EventBus
import java.util.Calendar

object SwapLimiter {

    fun getSwapLimit(): Int {
        val value = AppStatus.getInstance().getLong("swap_count")
        return value.toInt()
    }

    fun isSwapLimitReached(): Boolean {
        val limitCount = getSwapLimit()
        if (limitCount == -1) return false
        val day = Calendar.getInstance()[6]
        // With no stored day the default is today, so the stored count is still compared against
        // the limit.
        val savedDay = MMKV.defaultMMKV().decodeInt("swap_key_time", day)
        return savedDay == day && MMKV.defaultMMKV().decodeInt("swap_key_count") >= limitCount
    }

    fun recordSwap() {
        if (AppUtils.hasActiveSubscription(ProductDetailsHelper)) return

        val day = Calendar.getInstance()[6]
        val savedDay = MMKV.defaultMMKV().decodeInt("swap_key_time")
        if (savedDay != day) {
            MMKV.defaultMMKV().putInt("swap_key_time", day)
            MMKV.defaultMMKV().putInt("swap_key_count", 1)
            return
        }
        val currentCount = MMKV.defaultMMKV().decodeInt("swap_key_count")
        MMKV.defaultMMKV().putInt("swap_key_count", currentCount + 1)
        val limit = getSwapLimit()
        if (limit == -1) {
            return
        }
        // For example, with a limit of 3, the count going from 2 to 3 posts the event. Every later
        // swap that day posts it again, because the test is >=.
        if (currentCount + 1 >= limit) {
            EventBus.getDefault().post(SwapRefreshBtnUIEvent())
        }
    }
}
