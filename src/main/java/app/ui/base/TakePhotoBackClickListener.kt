/*
 * Passes a view click to the photo activity's back handling, as if back were pressed.
 */
package app.ui.base

import ai.art.generator.paint.draw.photo.ui.activity.TakePhotoActivity
import android.view.View

class TakePhotoBackClickListener(private val activity: TakePhotoActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.onBackPressed()
    }
}
