/*
 * Shows either the stored account's email with sign-out and delete actions, or an email and
 * password sign-in form, chosen by the key_account_sign_in flag in MMKV. The form dims the
 * continue button until both fields hold text and passes clicks to ContinueClickListener. The
 * account view passes this activity and the stored email to the sign-out and delete listeners.
 * signOut clears the local sign-in flags for blank or unregistered emails and, when deleting,
 * removes the matching entry from the JSON account list that loadAccounts parses.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import app.ui.binding.AccountBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import common.AccountClickListener
import app.ui.base.BaseBindingActivity
import common.ContinueClickListener
import common.DeleteAccountClickListener
import utils.Accounts
import app.util.AnalyticsLogger
import app.util.AppUtils
import ai.art.generator.paint.draw.photo.R

class AccountActivity : BaseBindingActivity<AccountBinding>() {

    override fun initViews() {
        AnalyticsLogger.logFirebaseEvent(null, "setting_login_page_show")

        binding.mainToolbar.leftIcon.setImageResource(R.drawable.vec_back)
        binding.mainToolbar.titleText.text = getString(R.string.account)
        AppUtils.setOnClickAction(binding.mainToolbar.leftIcon) {
            onBackPressed()
        }

        // A missing key decodes to the default 0, so the sign-in form is shown until some code
        // writes a non-zero value.
        if (MMKV.defaultMMKV().decodeInt("key_account_sign_in", 0) != 0) {
            showAccountInfo()
        } else {
            showSignInForm()
        }
    }

    private fun showAccountInfo() {
        binding.accountLoginGroup.visibility = View.GONE
        binding.accountInfoGroup.visibility = View.VISIBLE
        binding.loading.visibility = View.GONE

        // This can be null if the key was never written, and the listeners get it unchanged;
        // signOut handles null like a blank email.
        val email = MMKV.defaultMMKV().decodeString("key_account_email")
        binding.tvAccount.text = email

        binding.tvSignOut.setOnClickListener(AccountClickListener(0, this, email))
        binding.tvDeleteAccount.setOnClickListener(DeleteAccountClickListener(this, email))
    }

    private fun showSignInForm() {
        binding.accountLoginGroup.visibility = View.VISIBLE
        binding.accountInfoGroup.visibility = View.GONE
        binding.loading.visibility = View.GONE

        binding.tvEmailError.visibility = View.INVISIBLE
        binding.tvPasswordError.visibility = View.INVISIBLE

        binding.etEmail.text.clear()
        binding.etPassword.text.clear()

        // This runs directly because the watchers below are not attached yet, so the starting
        // alpha is set here.
        updateContinueButton()

        // Each edit in either field runs the same enable check again.
        binding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                updateContinueButton()
            }
        })

        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                updateContinueButton()
            }
        })

        binding.tvContinue.setOnClickListener(ContinueClickListener(this, 0))

        val string = getString(R.string.account_bottom_desc)
        val spannableString = SpannableString(string)

        // Each call gets the whole text plus one phrase resource and target page, so all three
        // links go onto the same SpannableString.
        AppUtils.applyClickableLink(spannableString, this, string, R.string.privacy_policy_en, "https://developer.example/privacy-policy/", R.color.link_color_a30)
        AppUtils.applyClickableLink(spannableString, this, string, R.string.user_agreement_en, "https://developer.example/terms-of-use/", R.color.link_color_a30)
        AppUtils.applyClickableLink(spannableString, this, string, R.string.community_guidelines_en, "https://developer.example/community-guidelines/", R.color.link_color_a30)

        binding.tvAccountDesc.text = spannableString
        // Clickable spans only react to taps when the TextView uses LinkMovementMethod.
        binding.tvAccountDesc.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * This is public so that code outside the activity, such as DelayedFailureToast, can show or
     * hide the indicator.
     */
    fun setLoading(loading: Boolean) {
        binding.loading.setVisibility(if (loading) View.VISIBLE else View.GONE)
    }

    private fun updateContinueButton() {
        // Only emptiness is checked. For example, "a" and "b" enable the button, while an empty
        // password keeps it at 0.15. Only the alpha changes, because the click listener stays
        // attached either way. While the button is enabled, every keystroke logs the analytics
        // event again.
        val enable = binding.etEmail.text.isNotEmpty() && binding.etPassword.text.isNotEmpty()
        binding.tvContinue.alpha = if (enable) 1f else 0.15f
        if (enable) {
            AnalyticsLogger.logFirebaseEvent(null, "setting_login_continue_enable")
        }
    }

    /**
     * A null, blank or unregistered email resets key_last_login_time and key_account_sign_in to 0
     * and calls onDone at once. A registered email is passed to signInWithEmail on the IO
     * dispatcher together with onDone, and the flags are not reset here.
     */
    fun signOut(email: String?, deleteAccount: Boolean, onDone: () -> Unit) {
        if (email == null || email.isBlank()) {
            // 未登录账号
            MMKV.defaultMMKV().putLong("key_last_login_time", 0L)
            MMKV.defaultMMKV().putInt("key_account_sign_in", 0)
            onDone()
            return
        }

        if (Accounts.isRegistered(email)) {
            lifecycleScope.launch(Dispatchers.IO) {
                signInWithEmail(email, onDone)
            }
        } else {
            MMKV.defaultMMKV().putLong("key_last_login_time", 0L)
            MMKV.defaultMMKV().putInt("key_account_sign_in", 0)

            // An account entry is only removed on the unregistered path, and only when
            // deleteAccount is true.
            if (deleteAccount) {
                val accounts = loadAccounts()
                // Pairs are matched on their second element against the email. Only the first
                // match is removed, and MMKV is rewritten only if a match is found.
                val accountInfo = accounts.find { it.second == email }
                if (accountInfo != null) {
                    accounts.remove(accountInfo)
                    MMKV.defaultMMKV().putString("key_register_account", Gson().toJson(accounts))
                }
            }
            onDone()
        }
    }

    override fun inflateBinding(): AccountBinding {
        return AccountBinding.inflate(layoutInflater)
    }

    companion object {
        /**
         * This returns a new mutable list, which is empty when the key is absent. The TypeToken
         * keeps the generic pair type so Gson can build the pairs.
         */
        fun loadAccounts(): ArrayList<Pair<String, String>> {
            val str = MMKV.defaultMMKV().decodeString("key_register_account") ?: return ArrayList()
            return ArrayList(Gson().fromJson<List<Pair<String, String>>>(str, object : TypeToken<List<Pair<String, String>>>() {}.type))
        }
    }
}
