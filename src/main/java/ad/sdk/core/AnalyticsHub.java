/*
 * Keeps the user's channel, campaign, daily level and deep-user flag in one lazily created
 * AnalyticsHub and saves them as JSON in SharedPreferences. Discovery-plugin callbacks update
 * dailyLevel and call saveKeywords, and call sendAdjustIdToFirebase so that Firebase holds the
 * Adjust device id as a user property. The static helpers clean names for tracking and test
 * keyword-type bits from remote config.
 */
package ad.sdk.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.ads3.AdConfig;
import app.settings.ConfigValues;
import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONException;
import org.json.JSONObject;

public final class AnalyticsHub {
    public static volatile AnalyticsHub instance;
    public String campaign = null;
    public String channel = null;
    public int dailyLevel = 0;
    public boolean deepUser = false;
    public boolean initialized;
    public boolean trackingEnabled = false;

    /**
     * Keeps the length and maps each character outside ASCII letters and digits to an underscore,
     * so "lvl-2 win" becomes "lvl_2_win". Null or empty input is returned unchanged.
     */
    public static String sanitize(String name) {
        if (TextUtils.isEmpty(name)) return name;
        char[] nc = new char[name.length()];
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c >= 'a' && c <= 'z') nc[i] = c;
            else if (c >= 'A' && c <= 'Z') nc[i] = c;
            else if (c >= '0' && c <= '9') nc[i] = c;
            else nc[i] = '_';
        }
        return new String(nc);
    }

    /**
     * True only when every bit of keywordType is set in the adsdk_keyword_type mask. With mask 5,
     * type 4 passes and type 2 fails; type 0 always passes.
     */
    public static boolean hasKeywordType(int keywordType) {
        int keywordTypes = ConfigValues.getInt("adsdk_keyword_type", 0);
        return (keywordTypes & keywordType) == keywordType;
    }

    /**
     * Double-checked locking on the volatile field, so concurrent first calls still share one hub.
     */
    public static AnalyticsHub getInstance() {
        AnalyticsHub cachedInstance = instance;
        if (instance != null) {
            return instance;
        }
        synchronized (AnalyticsHub.class) {
            if (instance != null) {
                cachedInstance = instance;
            } else {
                cachedInstance = new AnalyticsHub();
                instance = cachedInstance;
            }
            return cachedInstance;
        }
    }

    /**
     * Does nothing unless trackingEnabled is set, Adjust has an attribution and AdConfig.context
     * exists. An empty adid is not written.
     */
    public final void sendAdjustIdToFirebase() {
        if (this.trackingEnabled) {
            AdjustAttribution attr = Adjust.getDefaultInstance().getAttribution();
            if (attr == null) {
                return;
            }
            Context context = AdConfig.context;
            if (context == null) {
                return;
            }
            FirebaseAnalytics fbAnalytics = FirebaseAnalytics.getInstance(context);
            String adid = attr.adid;
            if (!TextUtils.isEmpty(adid)) {
                fbAnalytics.setUserProperty("adjust_id", adid);
            }
        }
    }

    public final void saveKeywords() {
        SharedPreferences prefs;
        Context context = AdConfig.context;
        if (context == null) {
            return;
        }
        try {
            // A null channel or campaign is left out of the JSON, because org.json's put removes a
            // key when given a null value.
            JSONObject nfigData = new JSONObject();
            nfigData.put("channel", this.channel);
            nfigData.put("campaign", this.campaign);
            nfigData.put("daily_level", this.dailyLevel);
            nfigData.put("deep_user", this.deepUser);
            String jsonString = nfigData.toString();
            prefs = context.getSharedPreferences("OxSDK_keywords_and_user_properties", Context.MODE_PRIVATE);
            // apply writes in the background, and each save replaces the previous keywords_json
            // string.
            prefs.edit().putString("keywords_json", jsonString).apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
