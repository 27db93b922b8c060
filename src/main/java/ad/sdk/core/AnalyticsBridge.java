package ad.sdk.core;

/**
 * Looks up the revenue plugin once. bridgeClass is null when the plugin is not in the app, and
 * revenue is then not forwarded to it.
 */
public final class AnalyticsBridge {
    public static volatile AnalyticsBridge instance;
    public final Class bridgeClass;

    public AnalyticsBridge() {
        Class<?> cls;
        try {
            cls = Class.forName("com.adsdk.oxdiscoveryplugin.OxDiscoveryPlugin");
        } catch (ClassNotFoundException unused) {
            cls = null;
        }
        this.bridgeClass = cls;
    }

    public static AnalyticsBridge getInstance() {
        if (instance == null) {
            synchronized (AnalyticsBridge.class) {
                if (instance == null) {
                    instance = new AnalyticsBridge();
                }
            }
        }
        return instance;
    }
}
