/*
 * Handles the get-inspired click. It logs an event, starts a background prompt fetch, and spins
 * the inspire icon. While the creation guide applies, it also focuses the prompt field and opens
 * the soft keyboard.
 */
package app.generator.callbacks

import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.viewModelScope
import app.viewmodel.PromptListFetcher
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import app.util.shouldShowCreationGuide
import app.util.AnalyticsLogger
import app.util.AppUtils
import ai.art.generator.paint.draw.photo.R

class InspireClickListener(
    private val fragment: CreateFragment,
    private val inspireIconView: ImageView
) : (View) -> Unit {

    override fun invoke(view: View) {
        AnalyticsLogger.logFirebaseEvent(null, "get_inspired_click")
        val context = fragment.context
        // PromptLoader needs a context, so the fetch is skipped when the fragment has none.
        if (context != null) {
            val viewModel = fragment.viewModel
            val fetcher = PromptListFetcher(viewModel, PromptLoader(fragment, context))
            // The fetch runs in viewModelScope on the IO dispatcher, so it outlives this click and
            // is cancelled when the view model is cleared.
            viewModel.viewModelScope.launch(Dispatchers.IO) { fetcher.fetch() }
        }

        val rotationAnim = AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.rotate_180)
        inspireIconView.startAnimation(rotationAnim)

        if (shouldShowCreationGuide()) {
            AnalyticsLogger.logFirebaseEvent(null, "text2img_guidepage1_inspired_click")
            val binding = fragment.binding
            binding.enterPromptEt.requestFocus()

            val activity = fragment.requireActivity()
            val permissionArray = AppUtils.storagePermissions
            val imm = activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // SHOW_IMPLICIT targets whichever view holds focus, which is the prompt field after
            // the requestFocus call above.
            imm.showSoftInput(activity.currentFocus, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
