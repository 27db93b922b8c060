package app.util

import com.tencent.mmkv.MMKV
import java.util.Calendar

object ArtworkRewardCounter {

    fun resetDailyRewardCount() {
        // Calendar field 6 is the day of year, 1 to 366. When the stored day differs from today,
        // today is stored and the watched rewarded-video count is reset to 0, so the reset happens
        // once per day.
        val day = Calendar.getInstance()[6]
        if (MMKV.defaultMMKV().decodeInt("pref_artwork_key_time") != day) {
            MMKV.defaultMMKV().putInt("pref_artwork_key_time", day)
            MMKV.defaultMMKV().putInt("pref_artwork_watched_rv_count", 0)
        }
    }
}
