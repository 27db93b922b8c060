/*
 * Click handler that hides the keyboard opened for the issues field when any other view is tapped.
 */
package app.util

import ai.art.generator.paint.draw.photo.R
import app.ui.base.BaseBindingActivity
import app.ui.binding.EditDualBinding
import android.content.Context
import android.view.View

class RefaceCategoryClickListener(
    context: BaseBindingActivity<*>,
    val binding: EditDualBinding
) : Function1<View, Unit> {

    val context: Context = context

    override fun invoke(view: View) {
        // Taps on the field itself return early, so typing can continue.
        if (view.id == R.id.et_issues) return
        AppUtils.hideKeyboard(context, binding.etIssues)
    }
}
