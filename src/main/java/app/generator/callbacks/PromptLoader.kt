package app.generator.callbacks

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.model.PromptBean
import android.content.Context
import com.tencent.mmkv.MMKV

/**
 * Shows the next prompt in the input, taken from the loaded list or, when there is none,
 * from the bundled prompt array, and advances the stored prompt index.
 */
class PromptLoader(
    private val fragment: CreateFragment,
    private val context: Context,
) : (List<PromptBean>?) -> Unit {
    /**
     * Both branches share one stored index, so switching between the loaded list and the bundled
     * array keeps advancing instead of restarting.
     */
    override fun invoke(promptBeans: List<PromptBean>?) {
        if (promptBeans != null) {
            var promptIndex = MMKV.defaultMMKV().decodeInt("pref_prompt_index", 0)
            // An index at or past the end wraps to 0, and promptIndex + 1 goes back under the same
            // key, so with 3 prompts calls show 0, 1, 2, 0.
            if (promptIndex >= promptBeans.size) promptIndex = 0
            MMKV.defaultMMKV().encode("pref_prompt_index", promptIndex + 1)
            val promptBean = promptBeans[promptIndex]
            fragment.binding.enterPromptEt.setText(promptBean.content)
        } else {
            val prompts = context.getResources().getStringArray(R.array.prompt)
            var promptIndex = MMKV.defaultMMKV().decodeInt("pref_prompt_index", 0)
            if (promptIndex >= prompts.size) promptIndex = 0
            MMKV.defaultMMKV().encode("pref_prompt_index", promptIndex + 1)
            val prompt = prompts[promptIndex]
            fragment.binding.enterPromptEt.setText(prompt)
        }
    }
}
