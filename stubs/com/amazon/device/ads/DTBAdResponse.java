// Stand-in for Amazon Publisher Services' bid response.
package com.amazon.device.ads;

public class DTBAdResponse {
    private final DTBAdSize size;

    public DTBAdResponse(DTBAdSize size) {
        this.size = size;
    }

    public DTBAdSize getSize() {
        return size;
    }
}
