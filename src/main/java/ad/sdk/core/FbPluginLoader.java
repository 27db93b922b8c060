/*
 * Resolves a plugin class by name once, at construction; pluginClass is null if that class is not
 * on the classpath.
 */
package ad.sdk.core;

public final class FbPluginLoader {
    public static volatile FbPluginLoader instance;
    public final Class pluginClass;

    public FbPluginLoader() {
        Class<?> cls;
        try {
            cls = Class.forName("com.adsdk.oxfbplugin.OxFBPlugin");
        } catch (ClassNotFoundException unused) {
            cls = null;
        }
        this.pluginClass = cls;
    }
}
