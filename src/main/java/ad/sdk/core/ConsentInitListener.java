/*
 * Runs when the Google Mobile Ads SDK finishes initialising. It logs the event and marks the given
 * AdInspectorHelper's state as INITIALIZED. Only after that does it start MAX SDK initialisation
 * with the stored context, so on this path MAX setup begins after AdMob's is done.
 */
package ad.sdk.core;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class ConsentInitListener implements OnInitializationCompleteListener {
    public final AdInspectorHelper helper;
    public final Context context;

    public ConsentInitListener(AdInspectorHelper helper, Context context) {
        this.helper = helper;
        this.context = context;
    }

    @Override // com.google.android.gms.ads.initialization.OnInitializationCompleteListener
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        AdInspectorHelper adInspectorHelper = this.helper;
        Log.i("OxAdSdk", " (AdMob) initialization completed.");
        adInspectorHelper.value = InitState.INITIALIZED;
        MaxSdkInitializer.getInstance().initialize(this.context);
    }
}
