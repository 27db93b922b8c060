/*
 * Connects to the optional Adjust plugin by reflection. The single bridge, created on the first
 * getInstance, looks up the plugin's INSTANCE and wraps a CallbackHandler in a proxy that
 * implements the plugin's Callback interface. It then passes that proxy to setCallback. When
 * plugin classes or members are missing, the reflective errors are swallowed and the bridge exists
 * with no callback registered.
 */
package ad.sdk.core;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

public final class OxAdjustPluginBridge {
    public Class pluginClass;

    public static volatile OxAdjustPluginBridge instance;

    // Registers a proxy callback on the Adjust plugin singleton when the plugin is present
    public OxAdjustPluginBridge() {
        try {
            this.pluginClass = Class.forName("com.adsdk.oxadjustplugin.OxAdjustPlugin");
            Field adjustPluginField = this.pluginClass.getField("INSTANCE");

            Object adjustPluginInstance = adjustPluginField.get(null);

            Class<?>[] callbackInterfaceClass = new Class[]{Class.forName("com.adsdk.oxadjustplugin.Callback")};

            ClassLoader classLoader = Class.forName("com.adsdk.oxadjustplugin.Callback").getClassLoader();
            Object callback = Proxy.newProxyInstance(classLoader,
                    callbackInterfaceClass, new CallbackHandler(this));

            pluginClass.getMethod("setCallback", callbackInterfaceClass[0]).invoke(adjustPluginInstance, callback);
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException | NoSuchMethodException |
                 InvocationTargetException ignored) {
        }
    }

    public static OxAdjustPluginBridge getInstance() {
        // Double-checked locking on the volatile field creates at most one bridge, even with
        // concurrent first calls.
        if (instance == null) {
            synchronized (OxAdjustPluginBridge.class) {
                if (instance == null) {
                    instance = new OxAdjustPluginBridge();
                }
            }
        }
        return instance;
    }
}
