/*
 * Resolves a plugin class by name the first time getInstance runs and caches that single instance.
 * pluginClass is null if the class is absent, and the lookup is never retried.
 */
package ad.sdk.core;

public final class TaPluginLoader {
    public static volatile TaPluginLoader instance;
    public final Class pluginClass;

    public TaPluginLoader() {
        Class<?> cls;
        try {
            cls = Class.forName("com.adsdk.oxtaplugin.OxTAPlugin");
        } catch (ClassNotFoundException unused) {
            cls = null;
        }
        this.pluginClass = cls;
    }

    /**
     * Double-checked locking on the volatile field, so the class lookup in the constructor runs at
     * most once.
     */
    public static TaPluginLoader getInstance() {
        if (instance == null) {
            synchronized (TaPluginLoader.class) {
                if (instance == null) {
                    instance = new TaPluginLoader();
                }
            }
        }
        return instance;
    }
}
