// Stand-in for the Pangle (ByteDance) SDK's resource class (the SDK is not served): the ids the
// app's own code names, pointing at the same ids in the app's merged resources.
package com.bytedance;

public final class R {
    public static final class id {
        public static final int image = ai.art.generator.paint.draw.photo.R.id.image;
        public static final int title = ai.art.generator.paint.draw.photo.R.id.title;
    }
}
