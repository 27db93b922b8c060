package ads

import ad.sdk.core.AdmobNative
import android.app.Activity

/** The exit-sheet native ad under AdMob mediation. */
class AdmobNativeAd(activity: Activity, unitId: String) : NativeAd(AdmobNative(activity, unitId))
