// Stand-in for the ad SDK's Discovery analytics plugin (a vendor analytics plugin, not available
// here): it keeps the app's callback and tracks no events of its own.
package com.adsdk.oxdiscoveryplugin;

public final class OxDiscoveryPlugin {
    public static final OxDiscoveryPlugin INSTANCE = new OxDiscoveryPlugin();

    private Callback callback;

    private OxDiscoveryPlugin() {
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public Callback getCallback() {
        return callback;
    }
}
