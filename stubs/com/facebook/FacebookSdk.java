// Stand-in for the Facebook SDK's entry point (an analytics service, not served here): the app has
// no Facebook app id here, so the SDK is never initialized and app events are not logged.
package com.facebook;

public final class FacebookSdk {
    private static volatile boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }
}
