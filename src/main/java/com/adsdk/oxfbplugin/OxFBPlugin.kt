/*
 * Forwards a fixed set of ad-revenue analytics events to the Facebook SDK's AppEventsLogger and
 * drops every other event name. trackEvent filters by name, checks the context and SDK
 * initialization, then takes one of three paths: a purchase log, a valued custom event with
 * fb_currency added, or a plain event. Revenue and currency come from the caller's bundle through
 * the two private helpers.
 */
package com.adsdk.oxfbplugin

import android.content.Context
import android.os.Bundle
import android.util.Log

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger

import java.math.BigDecimal
import java.util.Currency

object OxFBPlugin {

    private const val TAG = "OxAdSdk"

    private const val PARAM_KEY_REVENUE = "revenue"
    private const val PARAM_KEY_CURRENCY = "currency"

    private const val EVENT_TOP10 = "AdLTV_OneDay_Top10Percent"
    private const val EVENT_TOP20 = "AdLTV_OneDay_Top20Percent"
    private const val EVENT_TOP30 = "AdLTV_OneDay_Top30Percent"
    private const val EVENT_TOP40 = "AdLTV_OneDay_Top40Percent"
    private const val EVENT_TOP50 = "AdLTV_OneDay_Top50Percent"
    private const val EVENT_TOP60 = "AdLTV_OneDay_Top60Percent"
    private const val EVENT_TOTAL_ADS_REVENUE_001 = "Total_Ads_Revenue_001"
    private const val EVENT_TOTAL_ADS_REVENUE_FB = "total_ads_revenue_fb"
    private const val VALUE_OF_FB_CONTENT = """[{"id": "iaa", "quantity": 1}]"""

    private val facebookEvents = listOf(
        EVENT_TOP10,
        EVENT_TOP20,
        EVENT_TOP30,
        EVENT_TOP40,
        EVENT_TOP50,
        EVENT_TOP60,
        EVENT_TOTAL_ADS_REVENUE_001,
        EVENT_TOTAL_ADS_REVENUE_FB
    )

    fun trackEvent(context: Context?, eventName: String, bundle: Bundle?) {
        // Names outside facebookEvents return silently, without a log entry.
        if (eventName !in facebookEvents) return

        if (context == null) {
            Log.e(TAG, "Try to track facebook event but context is null")
            return
        }

        if (!FacebookSdk.isInitialized()) {
            Log.e(TAG, "Try to track facebook event when facebook not initialized")
            return
        }

        val da = AppEventsLogger.newLogger(context)

        if (eventName == EVENT_TOTAL_ADS_REVENUE_FB) {

            // A revenue event without a bundle is dropped without logging.
            if (bundle == null) return

            // Copying leaves the caller's bundle unchanged when the fb_ keys are added.
            val fbBundle = Bundle(bundle)
            fbBundle.putString("fb_content_type", "product")
            fbBundle.putString("fb_content", VALUE_OF_FB_CONTENT)

            val revenue = BigDecimal.valueOf(getRevenue(fbBundle))
            val currency = getCurrency(fbBundle)
            da.logPurchase(revenue, currency, fbBundle)

        } else if (eventName == EVENT_TOTAL_ADS_REVENUE_001) {

            if (bundle == null) return

            val fbBundle = Bundle(bundle)
            // The currency is read before fb_currency is added, and it falls back to USD, so
            // fb_currency always holds a valid ISO code.
            fbBundle.putString("fb_currency", getCurrency(fbBundle).currencyCode)
            val revenue = getRevenue(fbBundle)
            da.logEvent(eventName, revenue, fbBundle)
        } else {
            // The remaining listed events pass the caller's bundle as it is, which may be null.
            da.logEvent(eventName, bundle)
        }
    }

    private fun getRevenue(bundle: Bundle): Double {
        // A missing revenue key, or one stored as a non-double type, gives 0.0.
        return bundle.getDouble(PARAM_KEY_REVENUE, 0.0)
    }

    private fun getCurrency(bundle: Bundle): Currency {
        return try {
            // "USD" only replaces an absent or null value; a present but unknown code makes
            // getInstance throw, and the catch then returns USD.
            val currencyParam = bundle.getString(PARAM_KEY_CURRENCY, "USD")
            Currency.getInstance(currencyParam)
        } catch (e: Exception) {
            Currency.getInstance("USD")
        }
    }
}
