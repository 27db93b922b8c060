/*
 * Lets the user crop a chosen photo to one of five fixed aspect ratios. initViews reads the source
 * path and starting proportion from the intent, loads the image into a uCrop view that writes to a
 * fixed temp file, and configures the overlay and gesture view. A horizontal
 * CanvasProportionAdapter lists the ratio labels with the starting one preselected, and is given
 * an AspectRatioAction bound to this activity. getAspectRatio turns a label into the float uCrop
 * needs, and inflateBinding builds the view binding by hand.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.model.CanvasBean
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.adapter.CanvasProportionAdapter
import app.ui.base.AspectRatioAction
import app.ui.base.BannerAdActivity
import app.ui.base.ConsentOrCropClickListener
import app.ui.binding.CropEditorBinding
import app.util.AppUtils
import com.yalantis.ucrop.view.GestureCropImageView
import com.yalantis.ucrop.view.TransformImageView
import com.yalantis.ucrop.view.UCropView
import java.io.File
import app.util.appStorageDir

class SwapImageCropActivity : BannerAdActivity<CropEditorBinding>() {

    /**
     * Set in initViews only when an image_path extra exists; after an early return, any access
     * throws UninitializedPropertyAccessException.
     */
    lateinit var gestureCropImageView: GestureCropImageView
    /**
     * Same lateinit rule as gestureCropImageView; built with an AspectRatioAction wrapping this
     * activity.
     */
    lateinit var chooseCanvasAdapter: CanvasProportionAdapter
    /**
     * Ratio options in display order; its indexes match the adapter positions, so selectedIndex
     * refers into this list.
     */
    val canvasList = ArrayList<CanvasBean>()
    override fun initViews() {
        // Without an image_path extra nothing is set up: no listeners, no crop view, no ratio
        // list.
        val braceOpen = intent.getStringExtra("image_path") ?: return
        // A missing img_proportion falls back to the _1_1 label, which getAspectRatio maps to 1f.
        val openBrace = intent.getStringExtra("img_proportion") ?: getString(R.string._1_1)

        // topDivider and bottomDivider are bound to confirm_view and reselect_view, and both share
        // one ConsentOrCropClickListener.
        val v: View = binding.topDivider
        v.setOnClickListener(clickListener)
        binding.bottomDivider.setOnClickListener(clickListener)
        AppUtils.setOnClickAction(binding.closeImg) { onBackPressed() }
        // Cropped output goes to a pic folder under the app storage directory, created on first
        // use; the fixed name swapTemp.jpeg means each crop overwrites the last one.
        val parent = File(appStorageDir(this), "pic")
        if (!parent.exists()) {
            parent.mkdirs()
        }

        var crop = Uri.fromFile(File(parent, "swapTemp.jpeg"))

        // The image_path string is converted by AppUtils.toUriOrFile and given as the crop input,
        // with crop as the output target.
        val uri = AppUtils.toUriOrFile(braceOpen)
        binding.ucrop.cropImageView.setImageUri(uri, crop, false)
        gestureCropImageView = binding.ucrop.cropImageView
        val overlayView = binding.ucrop.overlayView
        // 关闭自由裁剪模式
        overlayView.setFreestyleCropMode(0)
        // 不显示裁剪框
        overlayView.setShowCropFrame(false)
        // 设置裁剪框颜色
        overlayView.setCropFrameColor(ContextCompat.getColor(this, R.color.white))
        // 设置裁剪框阴影颜色
        overlayView.setDimmedColor(ContextCompat.getColor(this, R.color.dimmed_color))

        // 设置裁剪框描边宽度
        overlayView.setCropFrameStrokeWidth(AppUtils.dpToPx(4))

// 隐藏裁剪框内的网格
        overlayView.setShowCropGrid(false)
        // 显示拐角线
        overlayView.setShowCropCorners(true)
        // Its onLoadComplete fades the crop view in once the image has loaded.
        gestureCropImageView.setTransformImageListener(cropListener)
        // The incoming proportion label sets the initial crop ratio; for example, the _3_4 label
        // gives 0.75.
        gestureCropImageView.targetAspectRatio = getAspectRatio(openBrace)
        // 禁用旋转
        gestureCropImageView.isRotateEnabled = false
        val layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.filterList.layoutManager = layoutManager
        // 构造回调
        val aspectRatioAction = AspectRatioAction(this)
        // 创建 Adapter
        chooseCanvasAdapter = CanvasProportionAdapter(this,aspectRatioAction)
        // 绑定到 RecyclerView
        binding.filterList.adapter = chooseCanvasAdapter

        // The five labels in list order are _1_1, _2_3, _3_4, _3_2 and _4_3, at indexes 0 to 4.
        canvasList.add(CanvasBean(getString(R.string._1_1)))
        canvasList.add(CanvasBean(getString(R.string._2_3)))
        canvasList.add(CanvasBean(getString(R.string._3_4)))
        canvasList.add(CanvasBean(getString(R.string._3_2)))
        canvasList.add(CanvasBean(getString(R.string._4_3)))
        chooseCanvasAdapter.setItems(canvasList)
        // 查找传入比例在画布列表中的位置，找不到时选中第一个
        val indexOf = canvasList.map { it.proportion }.indexOf(openBrace)
        val selectedIndex = if (indexOf != -1) indexOf else 0
        chooseCanvasAdapter.selectedIndex = selectedIndex

        // 滑动到选中位置
        binding.filterList.scrollToPosition(selectedIndex)
    }

    /**
     * Maps a ratio label to width divided by height by comparing it with the localized string
     * resources. The _2_3 and _4_3 labels yield rounded values 0.667 and 1.33, and _1_1 or any
     * unmatched label yields 1f.
     */
    fun getAspectRatio(ratioString: String): Float {
        return when (ratioString) {
            resources.getString(R.string._2_3) -> 0.667f
            resources.getString(R.string._3_4) -> 0.75f
            resources.getString(R.string._3_2) -> 1.5f
            resources.getString(R.string._4_3) -> 1.33f
            else -> 1f
        }
    }

    /**
     * Only onLoadComplete reacts; the rotation, scale and load-failure callbacks do nothing.
     */
    val cropListener = object : TransformImageView.TransformImageListener {
        override fun onRotate(angle: Float) {
        }

        override fun onScale(scale: Float) {
        }

        override fun onLoadComplete() {
            // 透明度动画显示
            binding.ucrop.animate().alpha(1f)
        }

        override fun onLoadFailure(e: Exception) {
        }

    }

    // 手动绑定布局中的视图，缺少时抛出异常
    override fun inflateBinding(): CropEditorBinding {
        val view = layoutInflater.inflate(R.layout.activity_swap_image_crop, null, false)
        // missingId is set to each ID just before its lookup, so the exception names the first
        // view not found, e.g. close_img if that lookup fails.
        var missingId = R.id.choose_canvas_rv
        val filterList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.choose_canvas_rv)
        if (filterList != null) {
            // choose_canvas_tv, confirm_tv and reselect_tv must exist, but they are not kept in
            // the binding.
            missingId = R.id.choose_canvas_tv
            if (ViewBindings.findChildViewById<TextView>(view, R.id.choose_canvas_tv) != null) {
                missingId = R.id.close_img
                val closeImg = ViewBindings.findChildViewById<ImageView>(view, R.id.close_img)
                if (closeImg != null) {
                    missingId = R.id.confirm_tv
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.confirm_tv) != null) {
                        missingId = R.id.confirm_view
                        val topDivider = ViewBindings.findChildViewById<View>(view, R.id.confirm_view)
                        if (topDivider != null) {
                            missingId = R.id.reselect_tv
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.reselect_tv) != null) {
                                missingId = R.id.reselect_view
                                val bottomDivider = ViewBindings.findChildViewById<View>(view, R.id.reselect_view)
                                if (bottomDivider != null) {
                                    missingId = R.id.ucrop
                                    val ucrop = ViewBindings.findChildViewById<UCropView>(view, R.id.ucrop)
                                    if (ucrop != null) {
                                        return CropEditorBinding(
                                            view as ConstraintLayout,
                                            filterList,
                                            closeImg,
                                            topDivider,
                                            bottomDivider,
                                            ucrop
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of missingId goes into the
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    /**
     * A property initializer that runs when the activity is constructed; both divider views share
     * this one instance.
     */
    val clickListener = ConsentOrCropClickListener(this, 0)
}
