package r

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.BaseApplication
import ai.art.generator.paint.draw.photo.model.StyleBean
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.generator.callbacks.BindingFragment
import app.generator.callbacks.StyleListType
import app.ui.adapter.StyleChooserAdapter
import app.ui.binding.Txt2ImgBinding
import app.util.AppUtils
import app.util.gateCreateArtwork
import app.util.startGenerate
import com.google.gson.Gson

/**
 * The text-to-image page of ArtworkActivity: the prompt and the styles that an inspiration's
 * "Try this" fills, and Generate, which sends them as the Generate tab does without a photo.
 */
class Txt2ImgFragment : BindingFragment<Txt2ImgBinding>() {

    lateinit var styleAdapter: StyleChooserAdapter

    override fun createBinding(): Txt2ImgBinding = Txt2ImgBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        // No bundled previews here: every style shows the server's preview (the adapter's
        // placeholder list would be indexed by the bundled ids).
        styleAdapter = StyleChooserAdapter(context, emptyArray(), emptyList()) { updateStyles() }
        view.findViewById<RecyclerView>(R.id.choose_style_rv).run {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = styleAdapter
        }
        BaseApplication.globalViewModel(context).styleListLiveData.observe(viewLifecycleOwner) { cache ->
            val json = cache?.json
            if (!json.isNullOrEmpty()) {
                val styles: List<StyleBean> = Gson().fromJson(json, StyleListType().type)
                styleAdapter.styles.clear()
                styleAdapter.styles.addAll(styles)
                updateStyles()
            }
        }
        BaseApplication.globalViewModel(context).loadStyles()
        AppUtils.setOnClickAction(view.findViewById(R.id.generate_layout)) { generate() }
    }

    /** Refuses an empty prompt as the Generate tab does; else generates at 1:1 through the tab's gate. */
    private fun generate() {
        val prompt = binding.prompt.text.toString()
        if (prompt.isEmpty()) return AppUtils.showLongToast(requireContext(), getString(R.string.please_enter_a_prompt_to_generate))
        val style = styleAdapter.getSelectedStyle()
        gateCreateArtwork(requireActivity(), "Generate") {
            startGenerate(requireContext(), 1, prompt, getString(R.string._1_1), style.s_id, style.style, "", "") {
                it?.let { binding.prompt.setText(it) }
            }
        }
    }

    /** Redraws the style list after its selection or items changed. */
    fun updateStyles() {
        styleAdapter.notifyDataSetChanged()
    }

    /** A touch down outside the prompt drops its focus and the keyboard. */
    fun dispatchTouch(ev: MotionEvent) {
        val prompt = binding.prompt
        if (!prompt.hasFocus()) return
        val rect = Rect()
        prompt.getGlobalVisibleRect(rect)
        if (!rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
            prompt.clearFocus()
            AppUtils.hideKeyboard(requireContext(), prompt)
        }
    }
}
