/*
 * Builds and shows a bottom sheet that lists every style in a three-column grid, with the style
 * chosen in the fragment's strip preselected and scrolled into view. The new dialog and adapter
 * are stored on the fragment, replacing any earlier ones, so other callbacks can reach them. The
 * adapter gets DismissStyleDialogAction, the close button gets StyleDialogDismissListener and the
 * dialog gets StyleDismissListener. After the sheet is shown, AdManager is asked to show an
 * interstitial or move on with NoOpAction.
 */
package app.generator.callbacks

import ai.art.generator.paint.draw.photo.R
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ads.AdManager
import app.ui.adapter.StyleAdapter
import app.util.AppUtils
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Opens the bottom sheet dialog that lists all styles, with the current
 * choice preselected.
 *
 * @property fragment A back reference to [CreateFragment] holding the dialog and adapters.
 */
class ShowAllStylesDialog(private val fragment: CreateFragment) : Function1<View, Unit> {

    override fun invoke(v: View) {
        fragment.bottomSheetDialog = BottomSheetDialog(fragment.requireContext())
        val viewRoot = LayoutInflater.from(fragment.requireContext())
            .inflate(R.layout.dialog_all_style, null)
        // The sheet's height is 65% of the full screen height, so a 2400 px screen gives 1560 px.
        val bottomSheetHeight = (0.65 * Resources.getSystem().displayMetrics.heightPixels).toInt()
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bottomSheetHeight)
        viewRoot.layoutParams = params
        // If either required view is missing from the layout, it fails at once with an exception
        // naming that resource id.
        val allStyleRv = ViewBindings.findChildViewById<RecyclerView>(viewRoot, R.id.all_style_rv)
            ?: throw NullPointerException(
                "Missing required view with ID: " + viewRoot.resources.getResourceName(R.id.all_style_rv)
            )
        val closeView = ViewBindings.findChildViewById<ImageView>(viewRoot, R.id.close)
            ?: throw NullPointerException(
                "Missing required view with ID: " + viewRoot.resources.getResourceName(R.id.close)
            )
        allStyleRv.layoutManager = GridLayoutManager(fragment.requireContext(), 3)
        var styleAdapter = StyleAdapter(
            fragment.requireContext(),
            fragment.localStyleSidArray,
            fragment.styleImages,
            DismissStyleDialogAction(fragment),
        )

        styleAdapter.selectedPosition = fragment.chooseStyleAdapter.selectedIndex
        // The list is refilled from the fragment's items, so the grid shows whatever list
        // StyleCacheLoader last stored there.
        styleAdapter.items.clear()
        styleAdapter.items.addAll(fragment.items)
        styleAdapter.notifyDataSetChanged()

        fragment.allStyleAdapter = styleAdapter
        allStyleRv.adapter = styleAdapter

        // The scroll uses the same index as the preselection, so the selected style comes into
        // view.
        allStyleRv.smoothScrollToPosition(fragment.chooseStyleAdapter.selectedIndex)


        fragment.bottomSheetDialog!!.setContentView(viewRoot)

        AppUtils.setOnClickAction(closeView, StyleDialogDismissListener(fragment))
        // show dialog
        fragment.bottomSheetDialog!!.show()
        fragment.bottomSheetDialog!!.setOnDismissListener(StyleDismissListener(fragment))
        AdManager.instance
            .showInterstitialOrNext(fragment.requireActivity(), NoOpAction)
    }

}
