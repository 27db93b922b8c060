// Stand-in for AppLovin MAX's resource class (the SDK's AAR is not served): the ids the app's own
// code names, pointing at the same ids in the app's merged resources.
package com.applovin.mediation;

public final class R {
    public static final class id {
        public static final int native_ad_view_container = ai.art.generator.paint.draw.photo.R.id.native_ad_view_container;
        public static final int imageView = ai.art.generator.paint.draw.photo.R.id.imageView;
    }
}
