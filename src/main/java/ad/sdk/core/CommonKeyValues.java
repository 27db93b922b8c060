package ad.sdk.core;

import android.content.Context;

import app.ads3.AdConfig;

/**
 * Opens an editor on the "OxSDK_common_key_values" preferences when
 * constructed; the editor is not kept.
 */
public final class CommonKeyValues {

    public static volatile CommonKeyValues instance;

    public CommonKeyValues() {
        Context context = AdConfig.context;
        // Without AdConfig.context the constructor does nothing.
        if (context == null) return;
        context.getSharedPreferences("OxSDK_common_key_values", Context.MODE_PRIVATE).edit();
    }
}
