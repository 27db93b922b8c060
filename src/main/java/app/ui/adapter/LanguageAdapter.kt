/*
 * Shows a single-choice list of languages. Each row has a flag, a label and a gradient border that
 * is visible only on the selected language. Selection lives in selectedLanguage. A tap updates it,
 * reports the choice through the optional callback, and then refreshes only the rows that were and
 * are now selected. The row binding is built by hand after checking that each required child view
 * exists.
 */
package app.ui.adapter

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.ui.customview.GradientBorderView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import app.ui.base.LanguageSelectAction
import app.ui.binding.GradientFrameBinding
import app.util.AppUtils

class LanguageAdapter(val onLanguageSelected: LanguageSelectAction?) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {
    val languages: ArrayList<Language> = arrayListOf(
            Language.ENGLISH_US,
            Language.ENGLISH_UK,
            Language.FRENCH,
            Language.GERMAN,
            Language.SPANISH,
            Language.PORTUGUESE,
            Language.BRAZIL,
            Language.JAPANESE,
            Language.KOREA,
            Language.CHINESE_TW,
            Language.CHINESE,
            Language.ITALY,
            Language.INDIA,
            Language.MALAYSIA,
            Language.INDONESIA,
            Language.NORWEGIAN,
            Language.SWEDISH,
            Language.FILIPINO,
            Language.DANISH,
            Language.ARABIC,
            Language.FINNISH,
            Language.GREEK,
            Language.ROMANSH,
            Language.DUTCH,
            Language.POLISH,
            Language.HEBREW,
            Language.THAI,
            Language.TURKISH,
            Language.VIETNAMESE,
            Language.RUSSIAN
    )

    /**
     * Null means nothing is highlighted. Callers can set it to preselect a language before the
     * list binds.
     */
    var selectedLanguage: Language? = null

    override fun getItemCount(): Int = languages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_languge, parent, false)
        // missingId is moved forward before each lookup, so the exception names the first missing
        // child. The root must also be a FrameLayout, or the cast throws.
        var missingId = R.id.iv_icon
        val ivIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_icon)
        if (ivIcon != null) {
            val llRoot = view as FrameLayout
            missingId = R.id.selected_view
            val selectedView = ViewBindings.findChildViewById<GradientBorderView>(view, R.id.selected_view)
            if (selectedView != null) {
                missingId = R.id.tv_title
                val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                if (tvTitle != null) {
                    // The root FrameLayout is passed in two argument positions of the binding.
                    val binding = GradientFrameBinding(llRoot, ivIcon, llRoot, selectedView, tvTitle)
                    return LanguageViewHolder(binding)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val item = languages[position]

        with(holder.binding) {
            iconImage.setImageResource(item.iconRes)
            labelText.text = root.context.getString(item.labelRes)

            // The border is toggled in both directions because recycled holders may still show it
            // from an earlier row.
            if (selectedLanguage == item) {
                borderView.visibility = View.VISIBLE
            } else {
                borderView.visibility = View.GONE
            }
        }

        AppUtils.setOnClickAction(holder.binding.contentFrame) {
            // With no earlier selection, lastIndex is -1. selectedLanguage is updated before the
            // two refreshes so that rebinding draws the border on the new row only. Tapping the
            // selected row gives equal indexes and rebinds it twice.
            val lastIndex = languages.indexOf(selectedLanguage)
            val newIndex = languages.indexOf(item)
            selectedLanguage = item

            onLanguageSelected?.invoke(item)

            notifyItemChanged(lastIndex)
            notifyItemChanged(newIndex)
        }
    }

    inner class LanguageViewHolder(val binding: GradientFrameBinding) : RecyclerView.ViewHolder(binding.root)

}
