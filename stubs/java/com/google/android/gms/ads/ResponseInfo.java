// Stand-in for the AdMob client (com.google.android.gms.ads): details of the ad server's answer.
package com.google.android.gms.ads;

import java.util.List;

public final class ResponseInfo {

    private final String responseId;
    private final List<Object> adapterResponses;

    ResponseInfo(String responseId, List<Object> adapterResponses) {
        this.responseId = responseId;
        this.adapterResponses = adapterResponses;
    }

    public String getResponseId() {
        return responseId;
    }

    public List<Object> getAdapterResponses() {
        return adapterResponses;
    }
}
