/*
 * Gives each screen a view binding and, for BannerAdActivity subclasses shown to non-VIP users,
 * nests that binding's root inside a banner layout. Subclasses supply inflateBinding and
 * initViews, and onCreate calls them in that order. The saved locale is applied first, and the
 * content view is set before initViews, so initViews can use binding.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.BaseApplication
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.ads.AdManager
import app.ui.binding.BannerRootLayoutBinding
import app.util.AppUtils
import app.util.LocaleUtils

abstract class BaseBindingActivity<VB : ViewBinding> : AppCompatActivity() {
    lateinit var binding: VB
    lateinit var bannerRootViewBinding: BannerRootLayoutBinding
    /**
     * True only when onCreate built bannerRootViewBinding; code must check it before touching that
     * lateinit field.
     */
    var hasBanner = false
    var showExitAd = true

    override fun onBackPressed() {
        if (showExitAd) {
            // finish runs right after the ad request, not from its empty callback.
            AdManager.instance.showInterstitialOrNext(this) {}
            finish()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (LocaleUtils.getSavedLanguageCode() != null) {
            LocaleUtils.setAppLocale(this, LocaleUtils.getSavedLanguageCode()!!, false)
        }
        binding = inflateBinding()
        if (this is BannerAdActivity<*> && !AppUtils.isVip(BaseApplication.getInstance())) {
            hasBanner = true
            // The screen content is wrapped in a layout that also holds the banner
            bannerRootViewBinding = BannerRootLayoutBinding.inflate(layoutInflater)
            setContentView(bannerRootViewBinding.root)
            bannerRootViewBinding.rootLayout.addView(
                binding.root,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            initViews()
            return
        }
        setContentView(binding.root)
        initViews()
    }

    abstract fun initViews()

    abstract fun inflateBinding(): VB
}
