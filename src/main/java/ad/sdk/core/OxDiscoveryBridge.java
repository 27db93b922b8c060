/*
 * Connects the app to the discovery plugin. On creation it wraps an OxCallbackHandler in a proxy
 * that implements the plugin's Callback interface, then registers it by reflection through
 * setCallback on the plugin's INSTANCE. getInstance creates one shared bridge lazily, so
 * registration runs once. pluginClass keeps the plugin class for later reflective calls such as
 * reportTcfConsent.
 */
package ad.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import com.adsdk.oxdiscoveryplugin.Callback;
import com.adsdk.oxdiscoveryplugin.OxDiscoveryPlugin;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class OxDiscoveryBridge {
    public static volatile OxDiscoveryBridge instance;
    public final Class pluginClass;

    public OxDiscoveryBridge() {
        Object callbackDelegate;
        Class<?> pluginCls = null;
        try {
            OxDiscoveryPlugin oxPlugin = OxDiscoveryPlugin.INSTANCE;
            // Set before any reflective step, so pluginClass stays non-null even if registration
            // below fails.
            pluginCls = OxDiscoveryPlugin.class;
            ClassLoader callbackLoader = Callback.class.getClassLoader();
            Class[] targetInterface = new Class[]{Callback.class};
            // Every Callback method called on the proxy reaches the handler, which also uses this
            // bridge for toString, equals and hashCode.
            callbackDelegate = Proxy.newProxyInstance(callbackLoader, targetInterface, new OxCallbackHandler(this));
            Field singletonField = OxDiscoveryPlugin.class.getField("INSTANCE");
            Object pluginSingleton = singletonField.get(null);
            Method registrationMethod = OxDiscoveryPlugin.class.getMethod("setCallback", Callback.class);
            registrationMethod.invoke(pluginSingleton, callbackDelegate);
        } catch (IllegalAccessException | NoSuchFieldException | NoSuchMethodException | InvocationTargetException e) {
            e.toString();
        }
        this.pluginClass = pluginCls;
    }

    /**
     * Hands the stored IAB TCF consent string to the plugin. With no stored string there is
     * nothing to report; a plugin without trackTCFConsent(Context, String) is skipped.
     */
    public final void reportTcfConsent() {
        try {
            Context context = app.ads3.AdConfig.context;
            String tcString = PreferencesHolder.getInstance().preferences.getString("IABTCF_TCString", "");
            if (TextUtils.isEmpty(tcString)) {
                return;
            }
            // INSTANCE is a static field, so the null receiver is enough to read it.
            Object instance = pluginClass.getField("INSTANCE").get(null);
            pluginClass.getDeclaredMethod("trackTCFConsent", Context.class, String.class).invoke(instance, context, tcString);
        } catch (ReflectiveOperationException ignored) {
        }
    }

    /**
     * Double-checked locking on the volatile field, so concurrent first calls run the registering
     * constructor only once.
     */
    public static OxDiscoveryBridge getInstance() {
        if (instance != null) {
            return instance;
        }
        OxDiscoveryBridge bridge;
        synchronized (OxDiscoveryBridge.class) {
            if (instance != null) {
                bridge = instance;
            } else {
                bridge = new OxDiscoveryBridge();
                instance = bridge;
            }
        }
        return bridge;
    }
}
