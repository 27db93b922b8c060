/*
 * Implements the discovery plugin's Callback interface behind the dynamic proxy that
 * OxDiscoveryBridge builds, dispatching each call by method name. Config reads go to ConfigValues,
 * and daily-level changes go to the shared AnalyticsHub. Tracked events and ad revenue are
 * forwarded by reflection to other tracker plugins, each reached through its class's static
 * INSTANCE field and skipped when its loader holds no class. The listed reflection errors are
 * caught per tracker, so one missing tracker does not block the rest. Void callbacks and unknown
 * names return null.
 */
package ad.sdk.core;

import android.content.Context;
import android.os.Bundle;

import app.ads3.AdConfig;
import app.settings.ConfigValues;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class OxCallbackHandler implements InvocationHandler {
    public final OxDiscoveryBridge bridge;

    public OxCallbackHandler(OxDiscoveryBridge oxDiscoveryBridge) {
        this.bridge = oxDiscoveryBridge;
    }

    // Dispatches the plugin's Callback interface by method name.
    @Override // java.lang.reflect.InvocationHandler
    public final Object invoke(Object proxy, Method method, Object[] args) {
        OxDiscoveryBridge bridge = this.bridge;
        String name = method.getName();
        Object result = null;
        switch (name) {
            // The proxy's toString, equals and hashCode are answered by the bridge, not by the
            // proxy itself.
            case "toString":
                result = bridge.toString();
                break;
            case "getRcDouble":
                // args[0] is the config key and args[1] the default.
                result = ConfigValues.getDouble((String) args[0], (Double) args[1]);
                break;
            case "equals":
                result = bridge.equals(args[0]);
                break;
            case "onDailyLevelChanged": {
                // Only levels 1 and 2 are accepted; any other value is ignored. Keywords are saved
                // only on a change: at level 1, another 1 writes nothing, while a 2 sets the level
                // and saves.
                int level = (Integer) args[0];
                AnalyticsHub hub;
                if (level == 1) {
                    hub = AnalyticsHub.getInstance();
                    if (hub.dailyLevel == 1) {
                        break;
                    }
                    hub.dailyLevel = 1;
                } else {
                    if (level != 2) {
                        break;
                    }
                    hub = AnalyticsHub.getInstance();
                    if (hub.dailyLevel == 2) {
                        break;
                    }
                    hub.dailyLevel = 2;
                }
                hub.saveKeywords();
                break;
            }
            case "hashCode":
                result = bridge.hashCode();
                break;
            case "onEventTrackedRevenue": {
                String eventName = (String) args[0];
                Bundle params = (Bundle) args[1];
                // Revenue goes only to the OxAdjustPluginBridge class, through
                // trackAdRevenue(String, Bundle); AdAnalytics is not called for it.
                Class revenueTracker = OxAdjustPluginBridge.getInstance().pluginClass;
                if (revenueTracker == null) {
                    break;
                }
                try {
                    Object singleton = revenueTracker.getField("INSTANCE").get(null);
                    revenueTracker.getDeclaredMethod("trackAdRevenue", String.class, Bundle.class)
                            .invoke(singleton, eventName, params);
                } catch (NoSuchFieldException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                    e.toString();
                }
                break;
            }
            case "onBeforeTrackingEvent":
                // Runs ahead of an event so Firebase receives the Adjust id first.
                AnalyticsHub.getInstance().sendAdjustIdToFirebase();
                break;
            case "onEventTracked": {
                String eventName = (String) args[0];
                Bundle params = (Bundle) args[1];
                // Double-checked lazy creation, so at most one FbPluginLoader is created
                // even under concurrent calls.
                if (FbPluginLoader.instance == null) {
                    synchronized (FbPluginLoader.class) {
                        if (FbPluginLoader.instance == null) {
                            FbPluginLoader.instance = new FbPluginLoader();
                        }
                    }
                }
                // The event goes out in a fixed order: the FbPluginLoader class, the
                // OxAdjustPluginBridge class, the TaPluginLoader class, then AdAnalytics, which
                // runs even when no plugin class is present.
                Class appTracker = FbPluginLoader.instance.pluginClass;
                if (appTracker != null) {
                    try {
                        Context context = AdConfig.context;
                        Object singleton = appTracker.getField("INSTANCE").get(null);
                        // getDeclaredMethod finds only methods declared on the plugin class
                        // itself, so an inherited trackEvent is treated as missing.
                        appTracker.getDeclaredMethod("trackEvent", Context.class, String.class, Bundle.class)
                                .invoke(singleton, context, eventName, params);
                    } catch (NoSuchFieldException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                        // Tracker not available; ignored.
                    }
                }
                Class revenueTracker = OxAdjustPluginBridge.getInstance().pluginClass;
                if (revenueTracker != null) {
                    try {
                        Object singleton = revenueTracker.getField("INSTANCE").get(null);
                        // This tracker's trackEvent takes no Context, unlike the other two.
                        revenueTracker.getDeclaredMethod("trackEvent", String.class, Bundle.class)
                                .invoke(singleton, eventName, params);
                    } catch (NoSuchFieldException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                        e.toString();
                    }
                }
                Class eventTracker = TaPluginLoader.getInstance().pluginClass;
                if (eventTracker != null) {
                    try {
                        Context context = AdConfig.context;
                        Object singleton = eventTracker.getField("INSTANCE").get(null);
                        eventTracker.getDeclaredMethod("trackEvent", Context.class, String.class, Bundle.class)
                                .invoke(singleton, context, eventName, params);
                    } catch (NoSuchFieldException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                        e.toString();
                    }
                }
                AdAnalytics.logEvent(eventName, params);
                break;
            }
            default:
                break;
        }
        return result;
    }
}
