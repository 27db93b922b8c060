/*
 * Adds ad revenue to a lifetime total kept in private preferences. When the rounded display form
 * of that total changes, it sets the total as the Firebase Analytics user property "lt_ad_value".
 */
package ad.sdk.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

import app.ads3.AdConfig;

public abstract class AdLtvTracker {

    public static void recordLtv(double value) {
        // Zero or negative amounts, or a missing context, leave the stored total untouched.
        if (value <= 0) return;
        Context context = AdConfig.context;
        if (context == null) return;

        SharedPreferences preferences = context.getSharedPreferences("OxSDK_ad_ltv", Context.MODE_PRIVATE);
        // The total is stored as a float, so it keeps only float precision across calls.
        double original = preferences.getFloat("pref_key_ad_ltv", 0.0f);
        double result = original + value;
        preferences.edit().putFloat("pref_key_ad_ltv", (float) result).apply();

        String originName = formatLtv(original);
        String resultName = formatLtv(result);
        String ltvKey = "lt_ad_value";
        // The property is sent only when the displayed bucket changes: e.g. 0.95 plus 0.1 turns
        // "0.9" into "1.0".
        if (!originName.equals(resultName)) {
            AnalyticsHub.getInstance().getClass();
            FirebaseAnalytics.getInstance(context).setUserProperty(ltvKey, resultName);
        }
    }

    public static String formatLtv(double ltv) {
        String result;
        int ltvInt = (int) ltv;

        // Below 20 one truncated decimal is kept: 3.47 gives 3, and (int) 34.7 % 10 = 4, so "3.4".
        // From 20 up only the truncated integer is kept, so 25.9 gives "25".
        if (ltv < 20.0) {
            int ltvDecPart = (int) (ltv * 10.0) % 10;
            result = String.format(Locale.getDefault(), "%d.%d", ltvInt, ltvDecPart);
        } else {
            result = String.valueOf(ltvInt);
        }

        return result;
    }
}
