/*
 * On each click, fills the activity's prompt field with the next inspiration prompt. The index is
 * kept in the default MMKV store, so the position carries over between visits.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import android.view.View
import com.tencent.mmkv.MMKV

// Fills the prompt with the next inspiration, starting over after the last one
class PromptCycleAction(
    private val prompts: Array<String>,
    private val activity: AiSignatureMakerActivity
) : (View) -> Unit {
    override fun invoke(v: View) {
        val mmkv = MMKV.defaultMMKV()
        val currentIndex = mmkv.decodeInt("pref_signature_prompt_index", 0)
        // A stored index past the end wraps to 0. For example, with 3 prompts a stored 3 shows
        // prompts[0] and stores 1.
        val safeIndex = if (currentIndex < prompts.size) currentIndex else 0

        MMKV.defaultMMKV().encode("pref_signature_prompt_index", safeIndex + 1)
        val promptText = prompts[safeIndex]
        activity.ui.enterPromptEt.setText(promptText)
        activity.ui.enterPromptEt.setSelection(promptText.length)
    }
}
