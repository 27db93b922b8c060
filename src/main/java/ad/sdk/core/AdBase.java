/*
 * Holds shared state and pre-load targeting for ad units, while subclasses supply isReady and
 * load. Each unit keeps its unit id, load and show timestamps, and a status message.
 * applyTargeting is the step before a load. Under MAX mediation with an app context, it refreshes
 * the attribution channel and campaign on the shared AnalyticsHub and resets the hub's daily level
 * when the day changes. It then builds a keyword list for AppLovin targeting, makes sure mediation
 * is initialized and calls load. describeFailure combines statusMessage and lastFailureTime into
 * richer failure reasons.
 */
package ad.sdk.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.applovin.sdk.AppLovinSdk;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

import app.ads3.AdConfig;
import app.ads3.Mediation;
import app.settings.ConfigValues;

public abstract class AdBase {
    public final String adUnitId;
    public String adId;
    public String placement;
    public String networkName;
    public String adapterName;
    /**
     * Human-readable state that subclasses overwrite on load, success, failure and show;
     * describeFailure embeds it in failure reasons.
     */
    public String statusMessage = "Ad is idle";
    public long loadStartTime;
    /**
     * Zero means no failure has been recorded since the last reset, so describeFailure leaves out
     * the interval.
     */
    public long lastFailureTime = 0;
    public long shownTime;

    public final HashMap extras = new HashMap(2);

    public AdBase(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public abstract boolean isReady();

    public abstract void load(String placement);

    public void onAdEvent(String event, String placement) {
    }

    /**
     * With status "Ad is loading", failures at t=1000 and t=4000 give a second result of "Ad Not
     * Ready, Reason: Ad is loading, Failed interval: 3000". A null reason returns null and leaves
     * the timestamp unchanged.
     */
    public final String describeFailure(String failureReason) {
        if (failureReason == null) return null;
        String result = failureReason + ", Reason: " + statusMessage;
        long now = System.currentTimeMillis();
        if (lastFailureTime != 0) {
            result += ", Failed interval: " + (now - lastFailureTime);
        }
        lastFailureTime = now;
        return result;
    }

    public void applyTargeting(String placement, Mediation mediationMode) {
        String networkOrUnknown;
        String campaignOrUnknown;
        String channel;
        AnalyticsHub analyticsHub = AnalyticsHub.getInstance();
        Context context = AdConfig.context;
        // Targeting only runs for MAX with an app context; otherwise the method goes straight to
        // mediation initialization and load.
        if (context != null && mediationMode == Mediation.MAX) {
            if (analyticsHub.trackingEnabled) {
                String trackerCampaign = ConfigValues.getString("adsdk_uac_campaign", "default_campaign");
                String trackerNetwork;
                // A remotely configured campaign other than the default wins and is attributed to
                // google. Otherwise Adjust attribution supplies both values, and with neither
                // source both stay null and later become "unknown".
                if (!TextUtils.isEmpty(trackerCampaign) && !TextUtils.equals(trackerCampaign, "default_campaign")) {
                    trackerNetwork = "google";
                } else if (Adjust.getDefaultInstance().getAttribution() != null) {
                    trackerNetwork = Adjust.getDefaultInstance().getAttribution().network;
                    trackerCampaign = Adjust.getDefaultInstance().getAttribution().campaign;
                } else {
                    trackerCampaign = null;
                    trackerNetwork = null;
                }
                if (TextUtils.isEmpty(trackerNetwork)) {
                    networkOrUnknown = "unknown";
                } else {
                    networkOrUnknown = trackerNetwork;
                }
                if (TextUtils.isEmpty(trackerCampaign)) {
                    campaignOrUnknown = "unknown";
                } else {
                    campaignOrUnknown = trackerCampaign;
                }
                // The hub is written and saved only when the resolved channel or campaign differs
                // from what it already holds.
                if (!TextUtils.equals(networkOrUnknown, analyticsHub.channel) || !TextUtils.equals(campaignOrUnknown, analyticsHub.campaign)) {
                    if (TextUtils.isEmpty(trackerNetwork)) {
                        channel = "unknown";
                    } else {
                        channel = trackerNetwork;
                    }
                    analyticsHub.channel = channel;
                    if (TextUtils.isEmpty(trackerCampaign)) {
                        trackerCampaign = "unknown";
                    }
                    analyticsHub.campaign = trackerCampaign;
                    analyticsHub.saveKeywords();
                }
            }
            SharedPreferences sharedPreferences = context.getSharedPreferences("OxSDK_keywords_and_user_properties", Context.MODE_PRIVATE);
            long lastLoadDay = sharedPreferences.getLong("last_load_timestamp", 0L);
            // Days since the epoch
            long currentDay = (((System.currentTimeMillis() / 1000) / 60) / 60) / 24;
            // Example: stored day 19000 and current day 19001 make a new day, so the daily level
            // is zeroed (saved only if it was non-zero) and 19001 is stored.
            boolean isNewDay = lastLoadDay != currentDay;
            if (isNewDay) {
                if (analyticsHub.dailyLevel != 0) {
                    analyticsHub.dailyLevel = 0;
                    analyticsHub.saveKeywords();
                }
                sharedPreferences.edit().putLong("last_load_timestamp", currentDay).apply();
            }
            ArrayList keywords = new ArrayList();
            // Remote keywords arrive as a JSON array of strings. Empty entries are dropped, and a
            // malformed array is logged while keeping whatever was added before the error.
            String keywordsJson = ConfigValues.getString("adsdk_keywords", null);
            if (!TextUtils.isEmpty(keywordsJson)) {
                try {
                    JSONArray jsonArray = new JSONArray(keywordsJson);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String keyword = jsonArray.getString(i);
                        if (!TextUtils.isEmpty(keyword)) {
                            keywords.add(keyword);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Each derived keyword is gated by hasKeywordType with its own code: 1 channel, 2
            // campaign, 4 user group, 8 depth, 16 LTV.
            if (!TextUtils.isEmpty(analyticsHub.channel) && AnalyticsHub.hasKeywordType(1)) {
                keywords.add("channel:" + AnalyticsHub.sanitize(analyticsHub.channel));
            }
            if (!TextUtils.isEmpty(analyticsHub.campaign) && AnalyticsHub.hasKeywordType(2)) {
                keywords.add("campaign:" + AnalyticsHub.sanitize(analyticsHub.campaign));
            }
            if (AnalyticsHub.hasKeywordType(4)) {
                int level = analyticsHub.dailyLevel;
                // Level 1 gives Medium, 2 gives High and any other non-zero value gives unknown.
                // Level 0 gives Medium on the first load of a new day and Low otherwise.
                keywords.add("UserGroup:".concat(level != 0 ? level != 1 ? level != 2 ? "unknown" : "High" : "Medium" : !isNewDay ? "Low" : "Medium"));
            }
            if (analyticsHub.deepUser && AnalyticsHub.hasKeywordType(8)) {
                keywords.add("DepthUser:true");
            }
            AnalyticsHub.hasKeywordType(32);
            if (AnalyticsHub.hasKeywordType(16)) {
                Context ltvContext = AdConfig.context;
                double ltv;
                // Without a context the LTV is -1, which lands in the low band whenever the medium
                // threshold is above -1. A missing stored value reads as 0.
                if (ltvContext == null) {
                    ltv = -1.0;
                } else {
                    ltv = ltvContext.getSharedPreferences("OxSDK_ad_ltv", Context.MODE_PRIVATE).getFloat("pref_key_ad_ltv", 0.0F);
                }
                double mediumThreshold = ConfigValues.getDouble("adsdk_ltv_medium", 0.5d);
                double highThreshold = ConfigValues.getDouble("adsdk_ltv_high", 2.0d);
                // Bands are added only when medium is below high. With the defaults 0.5 and 2.0,
                // an LTV of 1.2 gives LTV_Medium and 2.0 gives LTV_High.
                if (!(mediumThreshold >= highThreshold)) {
                    if (ltv < mediumThreshold) {
                        keywords.add("LTV:LTV_Low");
                    } else if (ltv < highThreshold) {
                        keywords.add("LTV:LTV_Medium");
                    } else {
                        keywords.add("LTV:LTV_High");
                    }
                }
            }
            // The collected list is set as AppLovin's targeting keywords before the load is
            // issued.
            AppLovinSdk.getInstance(context).getTargetingData().setKeywords(keywords);
            keywords.toString();
        }
        // Mediation is initialized when needed before load, which each subclass implements.
        if (!AdMediationManager.isInitialized(mediationMode)) {
            AdMediationManager.initialize();
        }
        load(placement);
    }
}
