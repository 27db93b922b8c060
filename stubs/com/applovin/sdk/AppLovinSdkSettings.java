// Stand-in for AppLovin MAX's SDK settings: keeps what the app sets.
package com.applovin.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppLovinSdkSettings {
    private final Map<String, String> extraParameters = new HashMap<>();
    private List<String> initializationAdUnitIds = new ArrayList<>();

    public AppLovinSdkSettings(Context context) {
    }

    public void setInitializationAdUnitIds(List<String> ids) {
        initializationAdUnitIds = new ArrayList<>(ids);
    }

    public List<String> getInitializationAdUnitIds() {
        return initializationAdUnitIds;
    }

    public void setExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    public Map<String, String> getExtraParameters() {
        return extraParameters;
    }
}
