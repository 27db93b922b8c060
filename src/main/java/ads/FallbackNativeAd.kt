package ads

import ad.sdk.core.NativeAdManager
import android.app.Activity

/** The exit-sheet native ad under every other mediation (MAX). */
class FallbackNativeAd(activity: Activity, unitId: String) : NativeAd(NativeAdManager(activity, unitId))
