package app.util

import ai.art.generator.paint.draw.photo.BaseApplication
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.telephony.TelephonyManager
import java.util.Locale

/**
 * Country codes sent with generation requests (SIM and locale), the network check the screens
 * make before fetching, and the feedback request from the feedback screen.
 */
object CountryCodeProvider {

    /** The SIM's country (ISO code, upper case), or "" without a SIM. */
    @JvmStatic
    fun getSimCountryCode(): String = try {
        val tm = BaseApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        (tm?.simCountryIso ?: "").uppercase(Locale.ROOT)
    } catch (e: Exception) {
        ""
    }

    /** The default locale's country (upper case). */
    @JvmStatic
    fun getLocaleCountryCode(): String = Locale.getDefault().country.uppercase(Locale.ROOT)

    /** The SIM's country, else the locale's. */
    @JvmStatic
    fun getCountryCode(): String = getSimCountryCode().ifEmpty { getLocaleCountryCode() }

    /** True when the active network can reach the internet. */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        val capabilities = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** The swap tab's name for [isNetworkAvailable]. */
    @JvmStatic
    fun isOnline(context: Context): Boolean = isNetworkAvailable(context)

    /** The filter tab's name for the same check: it shows the no-network hint when false. */
    @JvmStatic
    fun isChinaRegion(context: Context): Boolean = isNetworkAvailable(context)

    /**
     * Opens the mail composer with the device info: an advice mail when [isAdvice], else a
     * request to delete the user's data.
     */
    @JvmStatic
    fun sendFeedbackMail(activity: Activity, deviceInfo: String, isAdvice: Boolean) {
        val subject = if (isAdvice) "Advice" else "Delete my data"
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, deviceInfo)
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
