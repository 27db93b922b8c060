package app.ui.base

import ai.art.generator.paint.draw.photo.model.EnumDescriptors
import ai.art.generator.paint.draw.photo.ui.activity.LanguageActivity
import android.content.Context
import android.text.TextUtils
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.QueryInterceptorDatabase
import ad.sdk.core.OxDiscoveryBridge
import ad.sdk.core.PreferencesHolder
import app.ads3.AdConfig
import app.ui.adapter.Language
import app.util.LocaleUtils
import com.amazon.device.ads.DTBAdMRAIDController
import com.amazon.device.ads.DTBInterstitialActivity
import com.google.firebase.messaging.FirebaseMessaging
import io.bidmachine.UserAgentProvider
import io.bidmachine.media3.ui.PlayerControlView
import io.bidmachine.rendering.ad.view.AdView
import java.util.Locale

/**
 * kind fixes target's type for each branch; a mismatched target throws ClassCastException when
 * run.
 */
class RunnableDispatcher3(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        // kind selects which deferred action runs on target
        when (kind) {
            0 -> {
                target as LanguageActivity
                // Posted work can run after the activity is gone; the adapter is then left
                // untouched.
                if (target.isDestroyed) return

                val currentCountryCode = Locale.getDefault().country
                // Hong Kong and Macau are matched as TW.
                val currentLocaleCode =
                    if (currentCountryCode == "HK" || currentCountryCode == "MO")
                        "TW"
                    else
                        currentCountryCode

                val savedCode = LocaleUtils.getSavedLanguageCode()
                // A saved choice wins; otherwise the key is built from the default language, a
                // comma and the adjusted country.
                val localeForMatch = savedCode
                    ?: EnumDescriptors.concatThree(Locale.getDefault().language, ",", currentLocaleCode)

                val targetIndex = target.languageAdapter.languages.map { it.localeCode }.indexOf(localeForMatch)
                if (targetIndex != -1) {
                    val language = target.languageAdapter.languages[targetIndex]
                    target.languageAdapter.selectedLanguage = language
                    target.updateTitle(language)
                } else {
                    // prefix match on the two-letter language code
                    for (language in target.languageAdapter.languages) {
                        // Falls back to the first entry sharing the first two characters; both
                        // codes need at least two characters or substring throws.
                        if (localeForMatch.substring(0, 2) == language.localeCode.substring(0, 2)) {
                            target.languageAdapter.selectedLanguage = language
                            target.updateTitle(language)
                            break
                        }
                    }
                }

                val currentIndex = target.languageAdapter.selectedLanguage
                // With no match at all ENGLISH_US is selected and left where it is in the list.
                if (currentIndex == null) {
                    target.languageAdapter.selectedLanguage = Language.ENGLISH_US
                    target.updateTitle(Language.ENGLISH_US)
                } else {
                    // The selected language is moved to position 0; removing it first keeps it
                    // from appearing twice.
                    target.languageAdapter.languages.remove(currentIndex)
                    target.languageAdapter.languages.add(0, target.languageAdapter.selectedLanguage!!)
                }

                // Full refresh because both the selection and the order may have changed.
                target.languageAdapter.notifyDataSetChanged()
            }
            1 -> MultiInstanceInvalidationClient.x011(target as MultiInstanceInvalidationClient)
            2 -> QueryInterceptorDatabase.b(target as QueryInterceptorDatabase)
            3 -> {
                target as OxDiscoveryBridge
                val tcfClass = target.pluginClass
                try {
                    val context = AdConfig.context
                    val prefsHolder = PreferencesHolder.getInstance()
                    val tcString = prefsHolder.preferences.getString("IABTCF_TCString", "")
                    // With no stored IAB TCF consent string there is nothing to report.
                    if (TextUtils.isEmpty(tcString)) {
                        return
                    }
                    // pluginClass must expose a static INSTANCE and trackTCFConsent(Context,
                    // String); otherwise the reflective failure is swallowed.
                    val instance =
                        tcfClass.getField("INSTANCE").get(null)
                    tcfClass.getDeclaredMethod(
                        "trackTCFConsent",
                        Context::class.java,
                        String::class.java,
                    ).invoke(instance, context, tcString)
                } catch (ignored: ReflectiveOperationException) {
                }
            }
            4 -> DTBAdMRAIDController.x011(target as DTBAdMRAIDController)
            5 -> DTBInterstitialActivity.x011(target as DTBInterstitialActivity)
            6 -> com.applovin.exoplayer2.ui.d_2.x011(target as com.applovin.exoplayer2.ui.d_2)
            7 -> (target as com.facebook.internal.d_2.p01z).x011()
            8 -> {
                target as FirebaseMessaging
                val state = target.x077
                // Read under state's lock; a stored non-null value takes precedence over the
                // fallback lookup.
                val bool = synchronized(state) {
                    state.x011()
                    val localBoolean = state.x033
                    localBoolean ?: state.`this$0`.x011.x088()
                }
                if (bool) {
                    target.x077()
                }
            }
            9 -> UserAgentProvider.x011(target as android.content.Context)
            10 -> PlayerControlView.x033(target as PlayerControlView)
            11 -> io.bidmachine.media3.ui.p10j.x100(target as io.bidmachine.media3.ui.p10j)
            12 -> AdView.x033(target as AdView)
            else -> io.bidmachine.rendering.internal.view.e_2.x022(target as io.bidmachine.rendering.internal.view.e_2)
        }
    }
}
