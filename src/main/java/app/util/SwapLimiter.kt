package app.util

import ai.art.generator.paint.draw.photo.model.SwapRefreshBtnUIEvent
import billing.ProductDetailsHelper
import com.tencent.mmkv.MMKV
import status.AppStatus
import java.util.Calendar

object SwapLimiter {

    fun getSwapLimit(): Int {
        val value = AppStatus.getInstance().getLong("swap_count")
        return value.toInt()
    }

    fun isSwapLimitReached(): Boolean {
        val limitCount = getSwapLimit()
        // A limit of -1 means there is no daily cap.
        if (limitCount == -1) return false
        // Field 6 is Calendar.DAY_OF_YEAR, so the stored count only applies to the current day.
        val day = Calendar.getInstance()[6]
        val savedDay = MMKV.x088().x033(day, "swap_key_time")
        return savedDay == day && MMKV.x088().x044("swap_key_count") >= limitCount
    }

    fun recordSwap() {
        if (AppUtils.hasActiveSubscription(ProductDetailsHelper)) return

        val day = Calendar.getInstance()[6]
        val savedDay = MMKV.x088().x044("swap_key_time")
        // The first swap of a new day stores the day and starts the count at one.
        if (savedDay != day) {
            MMKV.x088().putInt("swap_key_time", day)
            MMKV.x088().putInt("swap_key_count", 1)
            return
        }
        val currentCount = MMKV.x088().x044("swap_key_count")
        MMKV.x088().putInt("swap_key_count", currentCount + 1)
        val limit = getSwapLimit()
        if (limit == -1) {
            return
        }
        // Posts a refresh event once the count just stored reaches the limit.
        if (currentCount + 1 >= limit) {
            wd.p02z.x022().x055(SwapRefreshBtnUIEvent())
        }
    }
}
