/*
 * Opens the Google Mobile Ads ad inspector for an activity as its showAbout action and ignores any
 * error the inspector reports.
 */
package ad.sdk.core;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;

public final class AdInspectorHelper extends SealedValueHolder {
    public static volatile AdInspectorHelper instance;

    @Override
    public final void showAbout(Activity activity) {
        MobileAds.openAdInspector(activity, error -> { });
    }
}
