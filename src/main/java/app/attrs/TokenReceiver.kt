/*
 * Forwards each token delivered through TokenCallback to uploadTokenIfNeeded; a failure callback
 * does nothing.
 */
package app.attrs

import ai.art.generator.paint.draw.photo.BaseApplication
import app.util.uploadTokenIfNeeded
import push.TokenCallback

class TokenReceiver(private val application: BaseApplication): TokenCallback {
    override fun onFailure() {

    }

    override fun onSuccess(token: String) {
        uploadTokenIfNeeded(application, token)
    }
}
