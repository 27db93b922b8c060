/*
 * Sends a click on a SelectPhotoAdapter row to a listener callback chosen by the ordinal of the
 * photo's type.
 */
package app.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PhotoClickListener(
    private val adapter: SelectPhotoAdapter,
    private val holder: SelectPhotoAdapter.PhotoViewHolder
) : View.OnClickListener {

    override fun onClick(v: View) {
        val position = holder.bindingAdapterPosition
        // The position is read at click time; NO_POSITION (-1) would make photos[position] throw.
        if (position == RecyclerView.NO_POSITION) return
        val photo = adapter.photos[position]

        // Ordinals 0 and 1 pick the first two callbacks; any other ordinal goes to
        // onThirdTypeClick.
        when (photo.type.ordinal) {
            0 -> {
                adapter.listener.onDefaultTypeClick(photo)
            }

            1 -> {
                adapter.listener.onSecondTypeClick(photo)
            }
            else -> {
                adapter.listener.onThirdTypeClick(photo)
            }
        }

    }

}
