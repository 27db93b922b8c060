// Stand-in for the ad SDK's Discovery analytics plugin callback (a vendor analytics plugin, not
// available here): what the plugin asks of the app.
package com.adsdk.oxdiscoveryplugin;

import android.os.Bundle;

public interface Callback {
    Double getRcDouble(String key, Double defaultValue);

    void onDailyLevelChanged(int level);

    void onEventTrackedRevenue(String eventName, Bundle params);

    void onBeforeTrackingEvent();

    void onEventTracked(String eventName, Bundle params);
}
