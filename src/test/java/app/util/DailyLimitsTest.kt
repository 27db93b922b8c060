/*
 * Tests GenerateLimiter and SwapLimiter. Each keeps a count in MMKV under a _key_count key and the
 * day of year under a _key_time key, and checks them against a Remote Config limit, other_count or
 * swap_count. The limits are injected by writing into FirebaseRemoteConfig's private activated map
 * by reflection. clearConfig empties that map after each test, so no limit carries over into
 * another test.
 */
package app.util

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class DailyLimitsTest {

    // The daily limits are Remote Config values; the test plays the activated config.
    @Suppress("UNCHECKED_CAST")
    private fun setRemoteLimit(key: String, value: Long) {
        // Reads the instance's private activated map; the cast assumes it is a mutable map of
        // string values.
        val field = FirebaseRemoteConfig::class.java.getDeclaredField("activated")
        field.isAccessible = true
        (field.get(FirebaseRemoteConfig.getInstance()) as MutableMap<String, String>)[key] = value.toString()
    }

    @After
    fun clearConfig() {
        val field = FirebaseRemoteConfig::class.java.getDeclaredField("activated")
        field.isAccessible = true
        (field.get(FirebaseRemoteConfig.getInstance()) as MutableMap<*, *>).clear()
    }

    /**
     * Day of year, the same unit stored under the _key_time keys.
     */
    private val today get() = Calendar.getInstance()[Calendar.DAY_OF_YEAR]

    @Test
    fun generateLimitCountsTheDayReachesTheLimitAndStartsOverNextDay() {
        setRemoteLimit("other_count", 2)
        GenerateLimiter.recordGenerate()
        assertFalse(GenerateLimiter.isDailyLimitReached())
        GenerateLimiter.recordGenerate()
        // With a limit of 2, the second record reaches it.
        assertTrue(GenerateLimiter.isDailyLimitReached())
        assertTrue(GenerateLimiter.isLimitJustReached())
        GenerateLimiter.recordGenerate()
        // A third record goes past the limit, so it no longer counts as just reached.
        assertFalse(GenerateLimiter.isLimitJustReached())

        // The count belongs to the day it was stored on: the next day starts a new one.
        MMKV.defaultMMKV().encode("generate_key_time", today - 1)
        // The stored day is no longer today, so the old count of 3 is ignored.
        assertFalse(GenerateLimiter.isDailyLimitReached())
        GenerateLimiter.recordGenerate()
        // Recording on a new day restarts the count at 1.
        assertEquals(1, MMKV.defaultMMKV().decodeInt("generate_key_count"))
    }

    @Test
    fun swapLimitCountsTheDayReachesTheLimitAndStartsOverNextDay() {
        setRemoteLimit("swap_count", 2)
        SwapLimiter.recordSwap()
        assertFalse(SwapLimiter.isSwapLimitReached())
        SwapLimiter.recordSwap()
        assertTrue(SwapLimiter.isSwapLimitReached())

        MMKV.defaultMMKV().encode("swap_key_time", today - 1)
        assertFalse(SwapLimiter.isSwapLimitReached())
        SwapLimiter.recordSwap()
        assertEquals(1, MMKV.defaultMMKV().decodeInt("swap_key_count"))
    }

    @Test
    fun noDailyCapWhenTheLimitIsMinusOne() {
        // A limit of -1 means no cap: five records neither reach the limit nor count as just
        // reaching it.
        setRemoteLimit("other_count", -1)
        repeat(5) { GenerateLimiter.recordGenerate() }
        assertFalse(GenerateLimiter.isDailyLimitReached())
        assertFalse(GenerateLimiter.isLimitJustReached())
    }
}
