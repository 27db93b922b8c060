/*
 * Shows step 2 of 3 of avatar creation, where the user picks a style from a list the view model
 * loads. initViews checks the network and asks the view model for styles. Depending on an MMKV
 * flag, results arrive either through a fetch callback or through the styleData LiveData, and both
 * routes go to refreshStyles. refreshStyles switches between the list and an error card, and calls
 * showStyles when JSON is present. showStyles parses the JSON, fills a new adapter and starts the
 * pulsing Continue animation. That animation lives in animatorSet, which the lifecycle callbacks
 * pause, resume and cancel.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import adapter.ChooseStyleAdapter
import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.model.AvatarStyleBean
import ai.art.generator.paint.draw.photo.model.AvatarStyleCacheBean
import ai.art.generator.paint.draw.photo.model.FinishPageEvent
import app.util.AnalyticsLogger
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseBindingActivity as BaseActivity
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import app.ui.binding.PickStyleBinding
import helper.ActionHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.CountryCodeProvider as NetworkUtils
import utils.SpaceItemDecoration
import utils.ViewUtils
import app.viewmodel.AvatarViewModel2

class AvatarPickStyleActivity : BaseActivity<PickStyleBinding>() {
    val viewModel: AvatarViewModel2 by viewModels()
    private var styleList = mutableListOf<AvatarStyleBean>()
    lateinit var chooseStyleAdapter: ChooseStyleAdapter

    /**
     * Reached only from refreshStyles once the JSON is known to be non-empty. Each call makes a
     * new adapter, so a reload from Try Again or a new LiveData value replaces the whole list and
     * its selection.
     */
    fun showStyles(it: AvatarStyleCacheBean) {
        b.continueLayout.alpha = 1f
        b.continueLayout.isClickable = true
        // Posting runs the animation setup on the view's message queue, after the current layout
        // pass has been queued.
        b.continueLayout.post {
            // 继续按钮循环缩放动画
            val scaleX = ObjectAnimator.ofFloat(b.continueLayout, View.SCALE_X, 1f, 1.05f, 1f)
            scaleX.repeatCount = ValueAnimator.INFINITE
            val scaleY = ObjectAnimator.ofFloat(b.continueLayout, View.SCALE_Y, 1f, 1.05f, 1f)
            scaleY.repeatCount = ValueAnimator.INFINITE
            // Cancelling the old set first means only one endless pulse runs on the button,
            // however many times styles are reloaded.
            if (::animatorSet.isInitialized) animatorSet.cancel()
            animatorSet = AnimatorSet()
            animatorSet.playTogether(scaleX, scaleY)
            // Each cycle scales 1 → 1.05 → 1 over 1000 ms, and INFINITE repeats it until it is
            // paused or cancelled.
            animatorSet.duration = 1000
            animatorSet.start()
        }

        b.styleRecycler.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The check stops repeated loads from stacking decorations, which would add another 50 dp
        // gap each time.
        if (b.styleRecycler.itemDecorationCount == 0) {
            b.styleRecycler.addItemDecoration(
                SpaceItemDecoration(
                    ViewUtils.dp2px(
                        50
                    )
                )
            )
        }
        chooseStyleAdapter = ChooseStyleAdapter(this)
        b.styleRecycler.adapter = chooseStyleAdapter

        val data = it.json
        // JSON that cannot be parsed throws here, and refreshStyles catches it and shows the
        // no-network card.
        val styles0 =
            Gson().fromJson<List<AvatarStyleBean>>(data, StyleListTypeToken().type)
        val styles = styles0 as List<AvatarStyleBean>

        // 默认选中推荐的风格，没有推荐则选中第一个
        chooseStyleAdapter.selectPos = 0
        // The loop does not break, so the last recommended item wins. With flags [false, true,
        // true], selectPos ends at 2; with no recommended item it stays 0.
        styles.forEachIndexed { index, item ->
            if (item.is_recommend) {
                chooseStyleAdapter.selectPos = index
            }
        }

        chooseStyleAdapter.data.clear()
        chooseStyleAdapter.data.addAll(styles)
        chooseStyleAdapter.notifyDataSetChanged()

        styleList.clear()
        styleList.addAll(styles)
    }

    /**
     * The loading view is hidden first on every path, including the retry from the catch block.
     */
    fun refreshStyles(data: AvatarStyleCacheBean?) {
        try {
            b.loadingView.visibility = View.GONE

            // This is false for null data, a null json or an empty string; each of these shows the
            // error card.
            val dataPass = !data?.json.isNullOrEmpty()

            if (dataPass) {
                b.errorCard.visibility = View.GONE
                b.styleRecycler.visibility = View.VISIBLE

                showStyles(data!!)
            } else {
                b.errorCard.visibility = View.VISIBLE
                b.styleRecycler.visibility = View.GONE
                b.errorImage.setImageResource(R.drawable.no_network)
                b.errorText.text = getString(R.string.no_network_toast)
            }
        } catch (e: Exception) {
            // A failure shows the same no-network card as missing data.
            refreshStyles(null)
        }
    }

    /**
     * Created only inside the posted block in showStyles, so every other use checks isInitialized
     * first.
     */
    lateinit var animatorSet: AnimatorSet

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so the subscriber lives exactly as long
        // as the activity.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        if (::animatorSet.isInitialized) animatorSet.cancel()
    }

    /**
     * Runs on the main thread, so any sender can close this page by posting a FinishPageEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishPageEvent(event: FinishPageEvent) {
        finish()
    }

    override fun onPause() {
        super.onPause()
        if (::animatorSet.isInitialized && animatorSet.isRunning) {
            animatorSet.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (::animatorSet.isInitialized && animatorSet.isPaused) {
            animatorSet.resume()
        }
    }

    override fun initViews() {
        AnalyticsLogger.logEvent("avatars_style_page_show")

        b.mainToolbar.leftIcon1.setImageResource(R.drawable.x_icon)
        b.mainToolbar.title.text = getString(R.string.pick_Style)

        ViewUtils.setOnClick(b.mainToolbar.leftIcon1) {
            onBackPressed()
        }

        // Shows "2/3" and fills two of three progress steps.
        b.stepText.text = getString(R.string.a_slash_b, "2", "3")
        b.stepProgress.max = 3
        b.stepProgress.progress = 2

        try {
            val isNet = NetworkUtils.isNetworkAvailable(this)
            if (isNet) {
                b.loadingView.visibility = View.VISIBLE

                // The flag defaults to true when it was never stored, which selects the callback
                // route.
                val needFetchAvatar = MMKV.defaultMMKV().decodeBool("pref_need_fetch_avatar_style_from_server", true)
                if (needFetchAvatar) {
                    viewModel.fetchStyles {
                        refreshStyles(it)
                    }
                } else {
                    // Here the fetch callback does nothing. Results come only through styleData,
                    // observed for this activity's lifecycle, so every later value also reaches
                    // refreshStyles.
                    viewModel.fetchStyles {}
                    viewModel.styleData.observe(this) {
                        refreshStyles(it)
                    }
                }
            } else {
                b.errorCard.visibility = View.VISIBLE
                b.styleRecycler.visibility = View.GONE
                b.errorImage.setImageResource(R.drawable.net_error)
                b.errorText.text = getString(R.string.not_internet)
            }

            // With no network the click does nothing. Otherwise it always uses the callback route,
            // whatever the MMKV flag says.
            ViewUtils.setOnClick(b.tryAgain) {
                // 重新加载风格列表
                if (NetworkUtils.isNetworkAvailable(this)) {
                    b.errorCard.visibility = View.GONE
                    b.loadingView.visibility = View.VISIBLE
                    viewModel.fetchStyles {
                        refreshStyles(it)
                    }
                }
            }
        } catch (e: Exception) {

        }

        ViewUtils.setOnClick(b.tvContinue) {
            AnalyticsLogger.logEvent("avatars_style_ok_btn_click")

            // Until showStyles has run, the adapter does not exist and no page is opened.
            if (::chooseStyleAdapter.isInitialized) {
                // The incoming type is passed on unchanged, as -1 when it is missing.
                val type = intent.getIntExtra("type", -1)

                val it = Intent(this, AvatarUploadPhotoActivity::class.java)
                it.putExtra("type", type)

                val curData = chooseStyleAdapter.data

                // An out-of-range selectPos falls back to the first style; for example, 5 with
                // three items gives item 0. An empty list gives null, so nothing starts.
                val bean = if (chooseStyleAdapter.selectPos in 0 until curData.size) {
                    curData[chooseStyleAdapter.selectPos]
                } else {
                    curData.firstOrNull()
                }
                if (bean != null) {
                    // 把选中的风格传递下去
                    it.putExtra("style_id", bean.style_id)
                    it.putExtra("style_name", bean.style_name)
                    it.putExtra("style_url", bean.url)
                    startActivity(it)
                }
            }

            // Called on every Continue click, whether or not the next page was started.
            ActionHelper.onAction(this) {}
        }

        // The button starts disabled; showStyles makes it clickable and fully opaque once styles
        // load.
        b.continueLayout.isClickable = false
    }

    override fun inflateBinding(): PickStyleBinding {
        return PickStyleBinding.inflate(layoutInflater)
    }

    val b: PickStyleBinding
        get() = binding
}
