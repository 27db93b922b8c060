// Stand-in for the Smaato SDK's resource class (the SDK is not served): the id the app's own code
// names, pointing at the same id in the app's merged resources.
package com.smaato.sdk;

public final class R {
    public static final class id {
        public static final int close = ai.art.generator.paint.draw.photo.R.id.close;
    }
}
