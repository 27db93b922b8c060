/*
 * Shows the inspirations of one category as a full-screen horizontal pager with a dot indicator,
 * and hands the chosen one on to the rest of the app. initViews reads the category and inspiration
 * ids from the intent. It then runs an InspirationBeanLoader on an IO coroutine and builds the
 * pager and indicator in the callback the loader receives. That callback fills inspId, prompt and
 * styleId from the page that opens first. The try button reads them, posts them on EventBus, asks
 * for an interstitial and closes the screen.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.model.InspirationBean
import ai.art.generator.paint.draw.photo.model.InspirationSubBean
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.ads.AdManager
import app.ui.adapter.IndicatorAdapter
import app.ui.adapter.InspirationSubAdapter
import app.ui.base.BannerAdActivity
import app.ui.binding.MainPagerBinding
import app.util.AnalyticsLogger
import app.util.AppUtils.setOnClickAction
import app.viewmodel.GlobalViewModel2
import app.viewmodel.InspirationBeanLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class InspirationDetailActivity : BannerAdActivity<MainPagerBinding>() {

    private val viewModel: GlobalViewModel2 by viewModels()

    /**
     * Read by the try button along with prompt and styleId. All three stay empty until the loader
     * callback sets them, so a tap before then posts empty strings.
     */
    var inspId = ""

    var prompt = ""

    var styleId = ""

    override fun initViews() {

        // Lets the layout draw behind the status bar, which is made transparent next, so the pager
        // fills the whole screen.
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        window.statusBarColor = Color.TRANSPARENT

        val layoutManager =
            LinearLayoutManager(this).apply { orientation = LinearLayoutManager.HORIZONTAL }
        binding.indicator.layoutManager = layoutManager

        val indicatorAdapter = IndicatorAdapter()
        binding.indicator.adapter = indicatorAdapter

        // Either extra may be absent. Without cate_id nothing is loaded and the pager stays empty.
        val inspId = intent.getStringExtra("insp_id")
        val cateId = intent.getStringExtra("cate_id")
        cateId?.let {
            // Callback handed to the loader. A null bean leaves the screen untouched.
            val action: (InspirationBean?) -> Unit = { item ->
                item?.let {
                    val list = it.categoryList

                    // Opens on the inspiration the caller tapped, or on the first page if that id
                    // is not in the category. For example, ids [a, b, c] with insp_id b give index
                    // 1.
                    val selectItem = list.find { it.insp_id == inspId }
                    val selectIndex = if (selectItem != null) {
                        list.indexOf(selectItem)
                    } else {

                        0
                    }
                    val mAdapter = InspirationSubAdapter().apply {
                        submitList(list)
                    }
                    binding.vp2.adapter = mAdapter
                    binding.vp2.orientation = ViewPager2.ORIENTATION_HORIZONTAL
                    // Passing false jumps straight to the page without a scroll animation.
                    binding.vp2.setCurrentItem(selectIndex, false)
                    binding.vp2.registerOnPageChangeCallback(
                        InspirationPageChangeListener(
                            indicatorAdapter,
                            list,
                            this
                        )
                    )
                    // A single page gets no dots: one item gives a count of 0, while three items
                    // give 3.
                    val pagerCount = if (list.size > 1) list.size else 0
                    indicatorAdapter.count = pagerCount
                    indicatorAdapter.notifyDataSetChanged()
                    indicatorAdapter.selectedIndex = selectIndex
                    indicatorAdapter.notifyDataSetChanged()



                    // Guards an empty list, where index 0 is not valid. These lines assign the
                    // activity's fields, not the local inspId read from the intent.
                    if (selectIndex < list.size) {
                        this.inspId = list[selectIndex].insp_id
                        this.prompt = list[selectIndex].prompt
                        this.styleId = list[selectIndex].sty_id
                    }
                }
            }
            val inspirationBeanLoader = InspirationBeanLoader(viewModel, action, it)
            // The loader runs off the main thread in the view model's scope.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                inspirationBeanLoader.run()
            }
        }

        binding.closeImg.setOnClickAction {
            onBackPressed()
        }
        binding.tryThis.setOnClickAction {
            val bundle = Bundle().apply {
                putString("type", this@InspirationDetailActivity.inspId)
            }
            // Logs the current inspiration id under the key type.
            AnalyticsLogger.logFirebaseEvent(bundle, "inspirations_detail_try_btn_click")
            // Receivers get the current inspiration's id, style and prompt. The other arguments
            // are passed as empty strings and 0.
            EventBus.getDefault().post(
                InspirationSubBean(
                    this@InspirationDetailActivity.inspId,
                    "",
                    styleId,
                    0,
                    prompt,
                    ""
                )
            )
            // The screen closes right after asking for the interstitial, without waiting for it.
            AdManager.instance.showInterstitialOrNext(this, NoOpCallbackFour())
            finish()
        }
    }

    /**
     * Inflates the layout and checks each required child in turn. id always holds the view being
     * checked, so the exception names the first one missing.
     */
    override fun inflateBinding(): MainPagerBinding {
        val view = layoutInflater.inflate(R.layout.activity_inspiration_detail, null, false)
        var id = R.id.close_img
        val closeImg = ViewBindings.findChildViewById<ImageView>(view, R.id.close_img)
        if (closeImg != null) {
            id = R.id.indicator
            val indicator = ViewBindings.findChildViewById<RecyclerView>(view, R.id.indicator)
            if (indicator != null) {
                id = R.id.try_this
                val tryThis = ViewBindings.findChildViewById<TextView>(view, R.id.try_this)
                if (tryThis != null) {
                    id = R.id.vp2
                    val vp2 = ViewBindings.findChildViewById<ViewPager2>(view, R.id.vp2)
                    if (vp2 != null) {
                        return MainPagerBinding(view as ConstraintLayout, closeImg, indicator, tryThis, vp2)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
