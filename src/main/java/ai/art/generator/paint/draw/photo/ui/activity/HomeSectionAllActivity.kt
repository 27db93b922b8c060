/*
 * Shows every item of one home section in a two-column staggered grid. inflateBinding builds the
 * binding from the toolbar and the recycler view. initViews then reads the section id and name
 * from the intent, attaches the adapter and asks the view model to load the section through a
 * SectionListener built on this activity. Tapping an item opens its tool and then asks for an
 * interstitial ad.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import ai.art.generator.paint.draw.photo.R
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewbinding.ViewBindings
import app.ads.AdManager
import app.ui.base.BaseBindingActivity
import app.util.openMundoTool
import app.util.AppUtils.setOnClickAction
import app.ui.binding.ListHeaderBinding as HomeSectionAllBinding
import app.ui.binding.ItemRowBinding as ToolbarBinding
import n.SectionListener
import p.HomeSectionAdapter
import app.viewmodel.HomeSectionViewModel

class HomeSectionAllActivity : BaseBindingActivity<HomeSectionAllBinding>() {

    private val viewModel: HomeSectionViewModel by viewModels()

    override fun inflateBinding(): HomeSectionAllBinding {
        val view = layoutInflater.inflate(R.layout.activity_home_section_all, null, false)
        // missingId records which required view was not found, so the exception names it: it
        // starts as the toolbar and switches to the recycler view once the toolbar is found.
        var missingId = R.id.main_toolbar
        val toolbar = ViewBindings.findChildViewById<View>(view, R.id.main_toolbar)
        if (toolbar != null) {
            val toolbarBinding = ToolbarBinding.bind(toolbar)
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
            if (recyclerView != null) {
                return HomeSectionAllBinding(view as ConstraintLayout, toolbarBinding, recyclerView)
            }
            missingId = R.id.recycler_view
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        binding.headerInclude.leftIcon.setImageResource(R.drawable.ic_section_back)
        binding.headerInclude.leftIcon.setOnClickAction { onBackPressed() }

        // The default -1 means no id was passed; in that case the back button is set up, but no
        // title, list or load follows.
        val id = intent.getIntExtra("section_id", -1)
        if (id == -1) {
            return
        }

        val name = intent.getStringExtra("section_name") ?: ""
        binding.headerInclude.titleText.text = name

        binding.apply {
            val span = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            recyclerView.layoutManager = span
            // Each tap opens the tool for the tapped item first, then asks AdManager for an
            // interstitial with an empty continuation.
            recyclerView.adapter = HomeSectionAdapter { mundo ->
                openMundoTool(recyclerView.context, mundo, true)
                AdManager.instance.showInterstitialOrNext(this@HomeSectionAllActivity) {}
            }
        }

        // This is reached only for a valid id, after the layout manager and adapter are in place.
        viewModel.loadSection(SectionListener(this), id)
    }

}
