/*
 * Stand-in for the app's sign-in service, which is not rebuilt here (no account server exists).
 * It keeps accounts the way AccountActivity reads them: the sign-in flag, the email and the login
 * time in MMKV, and the registered accounts as a Gson list of pairs under key_register_account.
 * The service's own sessions (Accounts) stay in memory.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import android.app.Activity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import utils.Accounts

/** Signs in with an email: the account is stored as signed in, then the screen is rebuilt. */
suspend fun loginWithEmail(activity: Activity, email: String?) {
    if (email.isNullOrBlank()) return
    val mmkv = MMKV.defaultMMKV()
    val json = mmkv.decodeString("key_register_account")
    val type = object : TypeToken<List<Pair<String, String>>>() {}.type
    val accounts: ArrayList<Pair<String, String>> =
        if (json == null) ArrayList() else ArrayList(Gson().fromJson<List<Pair<String, String>>>(json, type))
    if (accounts.none { it.second == email }) {
        accounts.add(Pair("email", email))
        mmkv.putString("key_register_account", Gson().toJson(accounts))
    }
    mmkv.putString("key_account_email", email)
    mmkv.putLong("key_last_login_time", System.currentTimeMillis())
    mmkv.putInt("key_account_sign_in", 1)
    withContext(Dispatchers.Main) { activity.recreate() }
}

/** The third-party sign-in page: the stand-in has no provider to open, so nothing signs in. */
suspend fun openSignIn(activity: Activity) {
}

/** Ends the service session of [email], then runs [onDone] on the main thread. */
suspend fun signInWithEmail(email: String, onDone: () -> Unit) {
    Accounts.sessions.remove(email)
    MMKV.defaultMMKV().putInt("key_account_sign_in", 0)
    withContext(Dispatchers.Main) { onDone() }
}
