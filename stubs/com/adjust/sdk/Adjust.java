// Stand-in for the Adjust attribution SDK (an analytics service, not served here): no install is
// attributed, so the attribution stays null, and tracked events go to the log.
package com.adjust.sdk;

import android.util.Log;

public class Adjust {
    private static final AdjustInstance DEFAULT = new AdjustInstance();

    public static AdjustInstance getDefaultInstance() {
        return DEFAULT;
    }

    public static void trackPlayStoreSubscription(AdjustPlayStoreSubscription subscription) {
        Log.d("Adjust", "subscription " + subscription.sku + " " + subscription.price + " " + subscription.currency
                + " order " + subscription.orderId + " at " + subscription.purchaseTime);
    }

    public static void trackEvent(AdjustEvent event) {
        Log.d("Adjust", "event " + event.eventToken + " revenue " + event.revenue + " " + event.currency
                + " " + event.callbackParameters);
    }
}
