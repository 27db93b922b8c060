// Stand-in for the resource class of the embedded ad SDK module (its library build is not part of
// this project): the resources it names, pointing at the same resources in the app's merged
// resources (src/main/res/values/ads.xml, layout/oxsdk_*, drawable/oxsdk_*).
package ad.sdk;

public final class R {
    public static final class style {
        public static final int MyDialogStyle = ai.art.generator.paint.draw.photo.R.style.MyDialogStyle;
    }

    public static final class layout {
        public static final int oxsdk_consent_fragment = ai.art.generator.paint.draw.photo.R.layout.oxsdk_consent_fragment;
        public static final int oxsdk_consent_links_item = ai.art.generator.paint.draw.photo.R.layout.oxsdk_consent_links_item;
        public static final int oxsdk_consent_privacy_fragment = ai.art.generator.paint.draw.photo.R.layout.oxsdk_consent_privacy_fragment;
    }

    public static final class id {
        public static final int oxsdk_consent_cb = ai.art.generator.paint.draw.photo.R.id.oxsdk_consent_cb;
        public static final int oxsdk_consent_note = ai.art.generator.paint.draw.photo.R.id.oxsdk_consent_note;
        public static final int oxsdk_consent_demand_links = ai.art.generator.paint.draw.photo.R.id.oxsdk_consent_demand_links;
        public static final int oxsdk_consent_back = ai.art.generator.paint.draw.photo.R.id.oxsdk_consent_back;
        public static final int oxsdk_consent_save = ai.art.generator.paint.draw.photo.R.id.oxsdk_consent_save;
        public static final int oxsdk_consent_privacy_content = ai.art.generator.paint.draw.photo.R.id.oxsdk_consent_privacy_content;
        public static final int oxsdk_consent_privacy_accept = ai.art.generator.paint.draw.photo.R.id.oxsdk_consent_privacy_accept;
        public static final int oxsdk_consent_privacy_more = ai.art.generator.paint.draw.photo.R.id.oxsdk_consent_privacy_more;
    }

    public static final class string {
        public static final int oxsdk_consent_consent_note = ai.art.generator.paint.draw.photo.R.string.oxsdk_consent_consent_note;
        public static final int oxsdk_consent_consent_policy = ai.art.generator.paint.draw.photo.R.string.oxsdk_consent_consent_policy;
        public static final int oxsdk_consent_privacy_app_name_default = ai.art.generator.paint.draw.photo.R.string.oxsdk_consent_privacy_app_name_default;
        public static final int oxsdk_consent_privacy_content = ai.art.generator.paint.draw.photo.R.string.oxsdk_consent_privacy_content;
    }

    public static final class color {
        public static final int oxsdk_consent_link_color = ai.art.generator.paint.draw.photo.R.color.oxsdk_consent_link_color;
    }

    public static final class array {
        public static final int oxsdk_consent_demand_links = ai.art.generator.paint.draw.photo.R.array.oxsdk_consent_demand_links;
    }

    public static final class drawable {
        public static final int oxsdk_ad_stars_5 = ai.art.generator.paint.draw.photo.R.drawable.oxsdk_ad_stars_5;
        public static final int oxsdk_ad_stars_4_5 = ai.art.generator.paint.draw.photo.R.drawable.oxsdk_ad_stars_4_5;
        public static final int oxsdk_ad_stars_4 = ai.art.generator.paint.draw.photo.R.drawable.oxsdk_ad_stars_4;
        public static final int oxsdk_ad_stars_3_5 = ai.art.generator.paint.draw.photo.R.drawable.oxsdk_ad_stars_3_5;
    }
}
