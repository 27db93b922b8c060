/*
 * Shows a re-entry dialog, anchored to the top, that offers to open a finished image result. It
 * acts only when the received result has status 1 and a non-empty url. Cancel dismisses the
 * dialog, view opens the result together with the stored bean, and dismissal runs ReentrancyLock.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.model.ImageResultBean
import ai.art.generator.paint.draw.photo.ui.activity.MainActivity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.TipDialogBinding
import app.util.AppUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class ReEntryDialogAction2 constructor(private val activity: MainActivity, private val bean: ImageResultBean?) : (ImageResultBean?) -> Unit {
    override fun invoke(imageResultBean: ImageResultBean?) {
        if (imageResultBean != null && imageResultBean.status == 1 && imageResultBean.url.length > 0) {
            val inflate = LayoutInflater.from(activity).inflate(R.layout.re_entry_dialog, null as ViewGroup?)
            val tipDialogBinding = TipDialogBinding.bind(inflate)

            val builder = MaterialAlertDialogBuilder(activity).setView(inflate)
            val create = builder.create()
            create.window?.setBackgroundDrawableResource(R.color.transparent)
            create.window?.setDimAmount(0.8f)
            // -1 is MATCH_PARENT, so the dialog spans the full window width.
            create.window?.attributes?.width = -1
            create.window?.attributes?.windowAnimations = R.style.TDialogAnimation
            // 48 is Gravity.TOP.
            create.window?.attributes?.gravity = 48
            val cancelTv = tipDialogBinding.cancelTv
            AppUtils.setOnClickAction(cancelTv, DismissDialogAction(create))
            val viewTv = tipDialogBinding.viewTv
            // bean is dereferenced here, before show, so a null bean throws NullPointerException
            // while the dialog is being built.
            AppUtils.setOnClickAction(viewTv, OpenResultIntentAction(activity, bean!!, imageResultBean, create))
            create.setOnDismissListener(ReentrancyLock())
            create.show()
        }
    }
}
