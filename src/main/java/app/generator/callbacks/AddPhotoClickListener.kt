/*
 * Opens a bottom-sheet photo picker when the add-image control is clicked, after logging an
 * analytics event. It inflates the picker layout, checks four child views in order, and wraps
 * three of them in ImageListBinding. If any lookup fails, it throws using the resource name of the
 * ID recorded in missingId. On success it builds one SelectPhotoBean per entry of the fragment's
 * popupImages, pairs each with a PhotoType by cycling through the enum, and shows them in a
 * three-column grid. The grid's adapter receives a PhotoPickerHandler, and the close view
 * dismisses the sheet through BottomSheetDismissAction.
 */
package app.generator.callbacks

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.model.SelectPhotoBean
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.adapter.SelectPhotoAdapter
import app.ui.binding.ImageListBinding
import app.util.AppUtils
import com.google.android.material.bottomsheet.BottomSheetDialog

class AddPhotoClickListener(private val fragment: CreateFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        app.util.AnalyticsLogger.logFirebaseEvent(null, "img2img_add_img_click")
        val context = fragment.requireContext()
        val sheetDialog = BottomSheetDialog(context)
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_select_photo, null)

        // Bind the dialog views; a missing one fails with its resource name
        var missingId = R.id.close
        val close = ViewBindings.findChildViewById<ImageView>(contentView, R.id.close)
        if (close != null) {
            missingId = R.id.desc
            if (ViewBindings.findChildViewById<TextView>(contentView, R.id.desc) != null) {
                missingId = R.id.select_photo_rv
                val itemList = ViewBindings.findChildViewById<RecyclerView>(contentView, R.id.select_photo_rv)
                if (itemList != null) {
                    // The title view must exist for the dialog to open, but it is not kept in the
                    // binding.
                    missingId = com.bytedance.R.id.title
                    if (ViewBindings.findChildViewById<TextView>(contentView, com.bytedance.R.id.title) != null) {
                        val dialogBinding = ImageListBinding(contentView as ConstraintLayout, close, itemList)

                        val photoList = ArrayList<SelectPhotoBean>()
                        val types = CreateFragment.PhotoType.values()
                        val ids = fragment.popupImages
                        for (i in ids.indices) {
                            // Types cycle by position: with three PhotoType values, i = 4 gets
                            // types[1]; an empty enum with any images would divide by zero here.
                            photoList.add(SelectPhotoBean(types[i % types.size], ids[i]))
                        }

                        val layoutManager = androidx.recyclerview.widget.GridLayoutManager(context, 3)
                        dialogBinding.itemList.layoutManager = layoutManager
                        dialogBinding.itemList.adapter = SelectPhotoAdapter(photoList, PhotoPickerHandler(fragment, sheetDialog, context))

                        sheetDialog.setContentView(contentView)
                        AppUtils.setOnClickAction(dialogBinding.close, BottomSheetDismissAction(sheetDialog))
                        sheetDialog.show()
                        return
                    }
                }
            }
        }
        // missingId still holds the ID of the first lookup that failed, because each success
        // advances it before the next check.
        val resourceName = contentView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
