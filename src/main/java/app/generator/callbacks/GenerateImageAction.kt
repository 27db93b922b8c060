/*
 * Reads the prompt, the chosen canvas proportion and the selected style from CreateFragment, logs
 * a generate-click event, and calls startGenerate with them. PromptTextUpdater is passed as the
 * text callback.
 */
package app.generator.callbacks

import ai.art.generator.paint.draw.photo.R
import android.os.Bundle
import androidx.core.view.isVisible
import app.util.startGenerate
import app.util.AnalyticsLogger

class GenerateImageAction(private val fragment: CreateFragment) : () -> Unit {
    override fun invoke() {
        val binding = fragment.binding
        val prompt = binding.enterPromptEt.text.toString()
        val sizeIndex = fragment.chooseCanvasAdapter.validSelectedIndex
        val proportion = fragment.canvasBeans[sizeIndex].proportion
        val styleAdapter = fragment.chooseStyleAdapter
        val styleId = styleAdapter.getSelectedStyle().s_id
        val styleName = styleAdapter.getSelectedStyle().style
        val promptArray = fragment.resources.getStringArray(R.array.prompt)
        // "refresh" when the typed prompt exactly matches one of the preset prompt strings,
        // otherwise "type".
        val fromSource = if (promptArray.contains(prompt)) "refresh" else "type"
        val params = Bundle()
        params.putString("type", styleId)
        params.putString("size", proportion)
        params.putString("from", fromSource)
        AnalyticsLogger.logFirebaseEvent(params, "text2img_generator_btn_click")
        var strengthString = ""
        var filePath = ""
        // The double negation means this runs only when the image-strength panel is visible;
        // otherwise strength and path stay empty strings.
        if (!binding.selectPhotoLayout.imgStrengthLayout.isVisible.not()) {
            // Strength is scaled as a percentage to one decimal place, so 40 becomes "0.4".
            strengthString = String.format("%.1f", fragment.strength.toFloat() / 100f)
            filePath = fragment.selectedPhoto
        }
        val ctx = fragment.requireContext()
        startGenerate(
            ctx,
            1,
            prompt,
            proportion,
            styleId,
            styleName,
            strengthString,
            filePath,
            PromptTextUpdater(fragment)
        )
    }
}
