package common

import ai.art.generator.paint.draw.photo.ui.activity.AccountActivity
import ai.art.generator.paint.draw.photo.ui.activity.EmailLoginLauncher
import android.util.Patterns
import android.view.View

/**
 * Sign-in form actions picked by [kind]; 0 is Continue: with both fields filled, a malformed email
 * or a password under 6 characters shows its error line, otherwise the email login starts.
 */
class ContinueClickListener(private val activity: AccountActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind != 0) return
        val binding = activity.binding
        val email = binding.etEmail.text.toString().trim()
        val password = binding.etPassword.text.toString()
        // The button is dimmed until both fields hold text.
        if (email.isEmpty() || password.isEmpty()) return
        val emailValid = Patterns.EMAIL_ADDRESS.matcher(email).matches()
        val passwordValid = password.length >= 6
        binding.tvEmailError.visibility = if (emailValid) View.INVISIBLE else View.VISIBLE
        binding.tvPasswordError.visibility = if (passwordValid) View.INVISIBLE else View.VISIBLE
        if (!emailValid || !passwordValid) return
        activity.setLoading(true)
        EmailLoginLauncher(activity, email).invoke()
    }
}
