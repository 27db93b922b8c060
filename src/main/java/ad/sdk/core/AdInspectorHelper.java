package ad.sdk.core;

import ai.art.generator.paint.draw.photo.ui.activity.AboutActivity;

import com.google.android.gms.ads.MobileAds;

public final class AdInspectorHelper extends SealedValueHolder {
    public static volatile AdInspectorHelper instance;

    /**
     * Opens the AdMob ad inspector with the about activity as its host.
     */
    @Override
    public final void showAbout(AboutActivity activity) {
        MobileAds.openAdInspector(activity, new androidx.constraintlayout.core.state.p03x(1));
    }
}
