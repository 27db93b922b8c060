package loader

import ads.NativeAd
import android.app.Activity
import app.ads3.Mediation
import manager.AdConfigProvider
import manager.NativeAdListener

/** MainActivity's exit-sheet native ad: one ad per platform in [ads]; [currentPlatform] is in use. */
class NativeAdLoader(val activity: Activity, val unitProvider: AdConfigProvider.UnitProvider) {
    var listener: NativeAdListener? = null

    var currentPlatform: Mediation = Mediation.MAX

    val ads = HashMap<Mediation, NativeAd>()

    val extras = HashMap<String, String>()
}
