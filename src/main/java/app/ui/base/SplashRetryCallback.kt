/*
 * Routes from the notification whether the ad finishes or fails, so the splash moves on in both
 * cases.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.ui.activity.SplashActivity
import app.ads.AdListenerRef

class SplashRetryCallback(private val activity: SplashActivity) : AdListenerRef() {
        override fun onAdFinished() {
            activity.routeFromNotification()
        }

        override fun onAdFailed(adError: String) {
            activity.routeFromNotification()
        }
    }
