/*
 * Decides whether a view holds sensitive input by running checks in a fixed order: password, card
 * number, person name, postal address, phone, e-mail. The first check that holds returns true, so
 * later checks run only when earlier ones fail. Each check is skipped, counting as false, while
 * CrashGuard reports this object disabled, and any Throwable it raises goes to
 * CrashGuard.handleThrowable and also counts as false.
 */
package ui.privacy

import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.view.View
import android.widget.TextView
import crashguard.CrashGuard

object SensitiveInputDetector {

    /**
     * Determines whether a given view represents sensitive user input that shouldn't be recorded.
     */
    @JvmStatic
    fun isSensitive(view: View): Boolean {
        // While the whole class is disabled, no view counts as sensitive.
        if (CrashGuard.isDisabled(SensitiveInputDetector::class.java)) return false
        return try {
            // Only TextView and its subclasses, such as EditText, can be sensitive; any other view
            // returns false.
            if (view !is TextView) return false
            val textView = view as TextView

            // android:inputType="textPassword", or text hidden by a PasswordTransformationMethod
            var isPassword = false
            if (!CrashGuard.isDisabled(this)) {
                try {
                    // Masking with the class and variation bits drops flags such as
                    // TYPE_TEXT_FLAG_MULTI_LINE, so 0x1 | 0x80 | 0x20000 still reduces to 0x81 and
                    // matches textPassword.
                    isPassword = (textView.inputType and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION)) ==
                        (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) ||
                        textView.transformationMethod is PasswordTransformationMethod
                } catch (t: Throwable) {
                    CrashGuard.handleThrowable(this, t)
                }
            }
            if (isPassword) return true

            // Check for credit card number pattern
            if (isCardNumber(textView)) {
                return true
            }

            // android:inputType="textPersonName"
            var isPersonName = false
            if (!CrashGuard.isDisabled(this)) {
                try {
                    isPersonName = (textView.inputType and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION)) ==
                        (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
                } catch (t: Throwable) {
                    CrashGuard.handleThrowable(this, t)
                }
            }
            if (isPersonName) return true

            // android:inputType="textPostalAddress"
            var isPostalAddress = false
            if (!CrashGuard.isDisabled(this)) {
                try {
                    isPostalAddress = (textView.inputType and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION)) ==
                        (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS)
                } catch (t: Throwable) {
                    CrashGuard.handleThrowable(this, t)
                }
            }
            if (isPostalAddress) return true

            // android:inputType="phone"
            var isPhone = false
            if (!CrashGuard.isDisabled(this)) {
                try {
                    // Compares the whole inputType without masking, so only TYPE_CLASS_PHONE with
                    // no variation or flag bits matches.
                    isPhone = textView.inputType == InputType.TYPE_CLASS_PHONE
                } catch (t: Throwable) {
                    CrashGuard.handleThrowable(this, t)
                }
            }
            if (isPhone) return true

            // android:inputType="textEmailAddress", or text that looks like an e-mail address
            var isEmail = false
            if (!CrashGuard.isDisabled(this)) {
                try {
                    isEmail = if ((textView.inputType and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION)) ==
                        (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)) {
                        true
                    } else {
                        // Without the e-mail input type, the current text is checked instead. The
                        // pattern must match the entire text, so an address surrounded by other
                        // words does not count.
                        val text = ViewTextReader.textOf(textView)
                        if (text.isNullOrEmpty()) false
                        else Patterns.EMAIL_ADDRESS.matcher(text).matches()
                    }
                } catch (t: Throwable) {
                    CrashGuard.handleThrowable(this, t)
                }
            }
            isEmail
        } catch (t: Throwable) {
            // Anything thrown outside the per-check guards is reported and the view is treated as
            // not sensitive.
            CrashGuard.handleThrowable(SensitiveInputDetector::class.java, t)
            false
        }
    }

    /**
     * Checks if a TextView contains a valid credit card number.
     */
    fun isCardNumber(view: TextView): Boolean {
        if (CrashGuard.isDisabled(this)) return false
        return try {
            val text = ViewTextReader.textOf(view)
            // Whitespace is removed first, so "4111 1111 1111 1111" becomes 16 digits. Null text
            // throws here and ends up as false in the catch.
            val digits = Regex("\\s").replace(text!!, "")
            val length = digits.length
            // Lengths outside 12 to 19 digits are rejected before the checksum runs.
            if (length !in 12..19) return false

            // Luhn Algorithm to validate the number.
            var sum = 0
            var doubleDigit = false
            var i = length - 1
            while (i >= 0) {
                val c = digits[i]
                // Any non-digit, such as a hyphen, rejects the text outright.
                if (!c.isDigit()) return false
                var digit = Character.digit(c, 10)
                if (digit < 0) {
                    throw IllegalArgumentException("Char $c is not a decimal digit")
                }
                // Every second digit from the right is doubled, and a two-digit result is reduced
                // to the sum of its digits: 8 doubled is 16, which becomes 6 + 1 = 7.
                if (doubleDigit) {
                    digit *= 2
                    if (digit > 9) digit = digit % 10 + 1
                }
                sum += digit
                doubleDigit = !doubleDigit
                i--
            }
            // For 4111111111111111, the eight undoubled 1s give 8, the seven doubled 1s give 14,
            // and the leading 4 doubled gives 8. The total is 30, so the number passes.
            sum % 10 == 0
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(this, t)
            false
        }
    }
}
