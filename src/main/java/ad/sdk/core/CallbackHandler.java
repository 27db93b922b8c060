/*
 * Answers calls on the proxy that OxAdjustPluginBridge registers as the Adjust plugin's callback.
 * getAdjustTokenMap returns the token map held in AdConfig, equals, hashCode and toString go to
 * the bridge, and any other method returns null.
 */
package ad.sdk.core;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import app.ads3.AdConfig;

public final class CallbackHandler implements InvocationHandler {
    public final OxAdjustPluginBridge bridge;

    public CallbackHandler(final OxAdjustPluginBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        OxAdjustPluginBridge wrapper = this.bridge;
        String methodName = method.getName();
        Object returnValue;
        switch (methodName) {
            case "equals":
                // Proxy equality and hashing follow the bridge object.
                returnValue = wrapper.equals(args[0]);
                break;
            case "getAdjustTokenMap":
                returnValue = AdConfig.adjustTokens;
                break;
            case "hashCode":
                returnValue = wrapper.hashCode();
                break;
            case "toString":
                returnValue = wrapper.toString();
                break;
            default:
                returnValue = null;
        }
        return returnValue;
    }
}
