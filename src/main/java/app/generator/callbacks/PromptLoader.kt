package app.generator.callbacks

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.model.PromptBean
import android.content.Context
import app.ui.binding.CreateFragmentBinding
import com.tencent.mmkv.MMKV
import kotlin.jvm.functions.Function1

/**
 * Shows the next prompt in the input, taken from the loaded list or, when there is none,
 * from the bundled prompt array, and advances the stored prompt index.
 */
class PromptLoader(
    private val fragment: MainFragment,
    private val context: Context,
) : Function1<List<PromptBean>?, Unit> {
    /**
     * Both branches share one stored index, so switching between the loaded list and the bundled
     * array keeps advancing instead of restarting.
     */
    override fun invoke(promptBeans: List<PromptBean>?) {
        if (promptBeans != null) {
            var promptIndex = MMKV.x088().x033(0, "pref_prompt_index")
            // An index at or past the end wraps to 0, and promptIndex + 1 goes back under the same
            // key, so with 3 prompts calls show 0, 1, 2, 0.
            if (promptIndex >= promptBeans.size) promptIndex = 0
            MMKV.x088().x100(promptIndex + 1, "pref_prompt_index")
            val promptBean = promptBeans[promptIndex]
            (fragment.binding as CreateFragmentBinding).promptInput.setText(promptBean.content)
        } else {
            val prompts = context.getResources().getStringArray(R.array.prompt)
            var promptIndex = MMKV.x088().x033(0, "pref_prompt_index")
            if (promptIndex >= prompts.size) promptIndex = 0
            MMKV.x088().x100(promptIndex + 1, "pref_prompt_index")
            val prompt = prompts[promptIndex]
            (fragment.binding as CreateFragmentBinding).promptInput.setText(prompt)
        }
    }
}
