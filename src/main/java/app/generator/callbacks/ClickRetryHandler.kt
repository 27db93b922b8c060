package app.generator.callbacks

import android.view.View
import app.util.NetworkUtils

/**
 * Click handler that, when [NetworkUtils.isNetworkAvailable] reports true, hides the
 * button layout, shows the action layout and fetches the inspiration list again.
 */
class ClickRetryHandler(
    private val fragment: CreateFragment,
) : (View) -> Unit {

    override fun invoke(v: View) {
        // Offline clicks do nothing: layouts stay as they are and no fetch starts.
        if (NetworkUtils.isNetworkAvailable(fragment.requireContext())) {
            fragment.binding!!.buttonLayout.visibility = View.GONE
            fragment.binding!!.actionLayout.visibility = View.VISIBLE

            // Results go through InspirationFetchHandler, which also clears the server-fetch flag.
            fragment.viewModel.fetchInspirationList(InspirationFetchHandler(fragment))
        }
    }
}
