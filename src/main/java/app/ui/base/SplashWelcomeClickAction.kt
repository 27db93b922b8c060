/*
 * On click, opens language selection and stores false under pref_should_show_welcome in the
 * default MMKV store.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.ui.activity.SplashActivity
import android.view.View
import com.tencent.mmkv.MMKV

class SplashWelcomeClickAction(private val activity: SplashActivity) : (View) -> Unit {
        override fun invoke(view: View) {
            activity.navigateToLanguage()
            MMKV.defaultMMKV().encode("pref_should_show_welcome", false)
        }
    }
