package app.generator.callbacks

import android.view.View
import app.util.CountryCodeProvider

/**
 * Click handler that, when [CountryCodeProvider.isNetworkAvailable] reports true, hides the
 * button layout, shows the action layout and fetches the inspiration list again.
 */
class ClickRetryHandler(
    private val fragment: CreateFragment,
) : (View) -> Unit {

    override fun invoke(v: View) {
        // Offline clicks do nothing: layouts stay as they are and no fetch starts.
        if (CountryCodeProvider.isNetworkAvailable(fragment.requireContext())) {
            fragment.binding!!.viewHint.visibility = View.GONE
            fragment.binding!!.viewHintLoading.visibility = View.VISIBLE

            // Results go through InspirationFetchHandler, which also clears the server-fetch flag.
            fragment.viewModel.fetchInspirationList(InspirationFetchHandler(fragment))
        }
    }
}
