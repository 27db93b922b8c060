// Stand-in for Google Mobile Ads' ResponseInfo.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.Collections;
import java.util.List;

/**
 * Fixed response ID and no adapter responses, unlike the SDK's values for each response.
 */
public class ResponseInfo {
    private final String adapterClassName;

    public ResponseInfo(String adapterClassName) {
        this.adapterClassName = adapterClassName;
    }

    public String getMediationAdapterClassName() {
        return adapterClassName;
    }

    public String getResponseId() {
        return "stand-in";
    }

    public Bundle getResponseExtras() {
        return new Bundle();
    }

    public List<AdapterResponseInfo> getAdapterResponses() {
        return Collections.emptyList();
    }
}
