/*
 * Runs one of two deferred jobs, chosen by kind, against an untyped target. Kind 0 preselects a
 * language on a LanguageActivity from the saved code or the device locale, then moves it to the
 * top of the list. Kind 3 forwards the stored IAB TCF consent string to a plugin class found by
 * reflection. Other kinds do nothing.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.ui.activity.LanguageActivity
import android.content.Context
import android.text.TextUtils
import ad.sdk.core.OxDiscoveryBridge
import ad.sdk.core.PreferencesHolder
import app.ads3.AdConfig
import app.ui.adapter.Language
import app.util.LocaleUtils
import java.util.Locale

class RunnableDispatcher3(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        // kind selects which deferred action runs on target
        when (kind) {
            0 -> {
                target as LanguageActivity
                if (target.isDestroyed) return

                val currentCountryCode = Locale.getDefault().country
                // Hong Kong and Macau regions are matched as TW, so a device locale of zh_HK with
                // nothing saved looks for "zh,TW".
                val currentLocaleCode =
                    if (currentCountryCode == "HK" || currentCountryCode == "MO")
                        "TW"
                    else
                        currentCountryCode

                val savedCode = LocaleUtils.getSavedLanguageCode()
                val localeForMatch = savedCode
                    ?: (Locale.getDefault().language + "," + currentLocaleCode)

                // An exact match on the full localeCode wins. Otherwise the first entry whose code
                // shares the first two characters is taken, so "en,AU" selects the first entry
                // starting with "en".
                val targetIndex = target.languageAdapter.languages.map { it.localeCode }.indexOf(localeForMatch)
                if (targetIndex != -1) {
                    val language = target.languageAdapter.languages[targetIndex]
                    target.languageAdapter.selectedLanguage = language
                    target.updateTitle(language)
                } else {
                    // prefix match on the two-letter language code
                    for (language in target.languageAdapter.languages) {
                        if (localeForMatch.substring(0, 2) == language.localeCode.substring(0, 2)) {
                            target.languageAdapter.selectedLanguage = language
                            target.updateTitle(language)
                            break
                        }
                    }
                }

                val selectedLanguage = target.languageAdapter.selectedLanguage
                // With no match, the selection falls back to English (US) and the list is not
                // reordered. Otherwise the selected entry is moved to index 0 so it shows first.
                if (selectedLanguage == null) {
                    target.languageAdapter.selectedLanguage = Language.ENGLISH_US
                    target.updateTitle(Language.ENGLISH_US)
                } else {
                    target.languageAdapter.languages.remove(selectedLanguage)
                    target.languageAdapter.languages.add(0, target.languageAdapter.selectedLanguage!!)
                }

                // A full refresh is used because entries may have moved as well as the selection
                // changing.
                target.languageAdapter.notifyDataSetChanged()
            }
            3 -> {
                target as OxDiscoveryBridge
                val tcfClass = target.pluginClass
                try {
                    val context = AdConfig.context
                    val prefsHolder = PreferencesHolder.getInstance()
                    val tcString = prefsHolder.preferences.getString("IABTCF_TCString", "")
                    // If no consent string is stored, nothing is reported.
                    if (TextUtils.isEmpty(tcString)) {
                        return
                    }
                    // pluginClass is treated as a Kotlin object whose static INSTANCE field is the
                    // receiver. A missing field or method raises ReflectiveOperationException,
                    // which is caught and ignored.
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
        }
    }
}
