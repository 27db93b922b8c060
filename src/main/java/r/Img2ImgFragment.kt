package r

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.model.CropCompleteBean
import ai.art.generator.paint.draw.photo.ui.activity.ImageCropActivity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.util.AppUtils
import app.util.gateCreateArtwork
import app.util.startGenerate
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The image-to-image page of ArtworkActivity: a prompt, a photo picked from the device and cropped
 * on the crop screen, its strength, and Generate, which sends them as the Generate tab does.
 */
class Img2ImgFragment : Fragment(R.layout.fragment_img2img) {

    private var photo = ""
    private var proportion = ""
    /** Set while the crop screen works for this page, whose crop event the Generate tab must not take. */
    private var cropAsked = false

    private val picker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            cropAsked = true
            startActivity(Intent(requireContext(), ImageCropActivity::class.java).putExtra("image_path", uri.toString()))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        AppUtils.setOnClickAction(view.findViewById(R.id.add_image)) { picker.launch("image/*") }
        AppUtils.setOnClickAction(view.findViewById(R.id.select_photo_close)) {
            photo = ""
            view.findViewById<View>(R.id.img_strength_layout).isVisible = false
        }
        view.findViewById<SeekBar>(R.id.seek_bar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                view.findViewById<TextView>(R.id.seek_bar_value_tv).text = progress.toString()
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        AppUtils.setOnClickAction(view.findViewById(R.id.generate_layout)) { generate(view) }
    }

    /** Asks for a photo first; else generates with its strength (hundredths to one decimal, as the tab does). */
    private fun generate(view: View) {
        if (photo.isEmpty()) return AppUtils.showLongToast(requireContext(), getString(R.string.select_photo_title))
        val prompt = view.findViewById<EditText>(R.id.prompt).text.toString()
        val strength = String.format("%.1f", view.findViewById<SeekBar>(R.id.seek_bar).progress / 100f)
        gateCreateArtwork(requireActivity(), "Generate") {
            startGenerate(requireContext(), 1, prompt, proportion, "", "", strength, photo) {
                it?.let { view.findViewById<EditText>(R.id.prompt).setText(it) }
            }
        }
    }

    /** Takes the crop that this page asked for, ahead of the Generate tab, and ends its delivery. */
    @Subscribe(priority = 1)
    fun onCropCompleteBean(bean: CropCompleteBean) {
        if (!cropAsked || bean.path == null) return
        cropAsked = false
        EventBus.getDefault().cancelEventDelivery(bean)
        photo = bean.path
        proportion = bean.proportion
        requireView().findViewById<ImageView>(R.id.photo_img).setImageBitmap(BitmapFactory.decodeFile(photo))
        requireView().findViewById<View>(R.id.img_strength_layout).isVisible = true
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /** A touch down outside the focused text field drops its focus and the keyboard. */
    fun dispatchTouch(ev: MotionEvent) {
        val focused = activity?.currentFocus as? EditText ?: return
        val rect = Rect()
        focused.getGlobalVisibleRect(rect)
        if (!rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
            focused.clearFocus()
            AppUtils.hideKeyboard(requireContext(), focused)
        }
    }
}
