package ai.art.generator.paint.draw.photo.ui.activity

import ai.art.generator.paint.draw.photo.BaseApplication
import ai.art.generator.paint.draw.photo.constants.GenderType
import ai.art.generator.paint.draw.photo.constants.AvatarType
import ai.art.generator.paint.draw.photo.model.SharedAvatarBean
import android.content.Intent
import android.net.Uri
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Environment
import android.view.View
import adapter.AllAvatarAdapter
import ai.art.generator.paint.draw.photo.permanent.PermanentService
import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.start.StartFlow
import ai.art.generator.paint.draw.photo.start.StartServer
import android.app.Activity
import android.widget.TextView
import app.util.AppUtils
import billing.BillingStore
import billing.backToUnpaid
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.PlayStoreStandIn
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.net.URL

/** Shows the next screen started, which must be an [A]. */
internal inline fun <reified A : Activity> next(): A = StartFlow.launch(StartFlow.awaitStarted(A::class.java)) as A

/**
 * From the one-time purchase screen of either avatar flow, with the purchase set to bought: the
 * buy card starts the upload and generation; the avatars' grid (no screen of this version opens
 * it: reached by its intent) saves them all, and one avatar's page saves it.
 */
internal fun buyAndSaveAvatars(purchase: OnetimePurchaseActivity) {
    val app = RuntimeEnvironment.getApplication()
    // The device has storage and the app may use it.
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
    shadowOf(app).grantPermissions(*AppUtils.storagePermissions.toTypedArray())
    PlayStoreStandIn.flowResponseCode = BillingResponseCode.OK
    StartFlow.await { BillingStore.productDetails["aag_60avatars_buy"] }
    StartFlow.tap(purchase.binding.cardGet)
    val generate = next<AvatarGenerateActivity>()
    assertEquals("aag_60avatars_buy", SharedAvatarBean.avatarBean.productId)
    val requestId = StartFlow.await { SharedAvatarBean.avatarBean.requestId.takeIf { it.isNotEmpty() } }
    assertEquals(View.VISIBLE, generate.binding.videoLayout.root.visibility)

    val grid = StartFlow.launch(Intent(app, AllAvatarActivity::class.java).putExtra("requestId", requestId)) as AllAvatarActivity
    val adapter = grid.binding.recyclerView.adapter as AllAvatarAdapter
    // The server makes up to 8 avatars from the uploaded photos.
    StartFlow.await { adapter.currentList.takeIf { it.size == 8 } }
    assertTrue(adapter.currentList.all { it.startsWith(StartServer.up().baseUrl + "images/") })
    tapAndAwaitSaved(grid.binding.saveAllTv)

    // The third avatar on its own page, saved.
    StartFlow.tap(grid.binding.recyclerView.findViewHolderForAdapterPosition(2)!!.itemView)
    val detail = next<AvatarDetailActivity>()
    assertEquals("3/8", detail.binding.pageCount.text.toString())
    // Its mark under the image shows selected from the start.
    val mark = detail.binding.tabLayout.getTabAt(2)!!.customView!!.findViewById<View>(R.id.tabIndicator)
    assertEquals(R.drawable.shape_bg_lined_top_selected, shadowOf(mark.background).createdFromResId)
    StartFlow.await { detail.imageStates[2].path }
    tapAndAwaitSaved(detail.binding.save)
    // Share sends the shown avatar: the image the server serves for it.
    StartFlow.tap(detail.binding.share)
    val chooser = StartFlow.await { StartFlow.nextStarted()?.takeIf { it.action == Intent.ACTION_CHOOSER } }
    val stream = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
    assertArrayEquals(URL(adapter.currentList[2]).readBytes(), app.contentResolver.openInputStream(stream)!!.use { it.readBytes() })
}

/** Taps [save] and awaits the toast that follows, which must say the gallery has the avatars. */
private fun tapAndAwaitSaved(save: View) {
    val shown = ShadowToast.shownToastCount()
    StartFlow.tap(save)
    StartFlow.await { ShadowToast.getTextOfLatestToast().takeIf { ShadowToast.shownToastCount() > shown } }
    assertEquals(RuntimeEnvironment.getApplication().getString(R.string.saved_to_system_gallery), ShadowToast.getTextOfLatestToast())
}

/** The first avatar flow (type, expectations, photo guide, sex, purchase, generation, avatars) against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AvatarFlowTest {
    private val app get() = RuntimeEnvironment.getApplication() as BaseApplication

    @Before
    fun setUp() {
        StartFlow.asOnDevice()
        StartServer.up()
        SharedAvatarBean.reset()
    }

    @After
    fun tearDown() {
        SharedAvatarBean.reset()
        backToUnpaid()
    }

    /** A photo with a skin-toned face blob, or a plain grey one. */
    private fun photo(name: String, face: Boolean): File {
        val bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
        if (face) for (x in 60 until 140) for (y in 50 until 150) bitmap.setPixel(x, y, Color.rgb(220, 170, 140))
        return File(app.cacheDir, "$name.jpeg").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) } }
    }

    /** On the photo guide, taps "select photos" and answers the picker with [photos]. */
    private fun pick(guide: PassPhotoGuideActivity, photos: List<File>) {
        shadowOf(app).grantPermissions(*AppUtils.storagePermissions.toTypedArray())
        // The picker's own click debounce outlives a test.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        StartFlow.tap(guide.binding.select1020PhotosTv)
        val picker = StartFlow.await { shadowOf(guide).nextStartedActivityForResult }
        StartFlow.nextStarted()
        assertEquals(188, picker.requestCode)
        val media = ArrayList(photos.map { LocalMedia.generateLocalMedia(it.path, "image/jpeg") })
        shadowOf(guide).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(media))
    }

    @Test
    fun personIsWalkedFromTheTypeToSavedAvatars() {
        val types = StartFlow.launch(Intent(app, SelectAvatarTypeActivity::class.java)) as SelectAvatarTypeActivity
        StartFlow.tap(types.binding.gbPerson)
        StartFlow.tap(types.binding.tvContinue)
        val expected = next<ExpectedAvatarActivity>()
        assertEquals(AvatarType.PERSON.ordinal, expected.intent.getIntExtra("type", -1))
        StartFlow.tap(expected.binding.tvContinue)

        // Ten photos with a face go on; the one without is left out.
        val guide = next<PassPhotoGuideActivity>()
        val faces = (1..10).map { photo("face$it", true) }
        pick(guide, faces + photo("blank", false))
        val sex = next<SelectSexActivity>()
        val kept: List<String> = Gson().fromJson(SharedAvatarBean.avatarBean.photosPath, object : TypeToken<List<String>>() {}.type)
        assertEquals(faces.map { it.path }, kept)

        // Continue takes no touch until a choice is made.
        assertFalse(sex.binding.tvContinue.isClickable)
        StartFlow.tap(sex.binding.tvMale)
        StartFlow.tap(sex.binding.tvContinue)
        assertEquals(GenderType.MALE.ordinal, SharedAvatarBean.avatarBean.sex)
        buyAndSaveAvatars(next<OnetimePurchaseActivity>())
    }

    @Test
    fun petsGoStraightToThePhotoGuide() {
        val types = StartFlow.launch(Intent(app, SelectAvatarTypeActivity::class.java)) as SelectAvatarTypeActivity
        // Continue does nothing until a type is chosen.
        StartFlow.tap(types.binding.tvContinue)
        assertEquals(null, StartFlow.nextStarted())
        StartFlow.tap(types.binding.gbCat)
        StartFlow.tap(types.binding.tvContinue)
        assertEquals(AvatarType.CAT.ordinal, StartFlow.awaitStarted(PassPhotoGuideActivity::class.java).getIntExtra("type", -1))
    }

    @Test
    fun fewerThanTenPhotosWithAFaceAreRefused() {
        val guide = StartFlow.launch(
            Intent(app, PassPhotoGuideActivity::class.java).putExtra("type", AvatarType.PERSON.ordinal)
        ) as PassPhotoGuideActivity
        pick(guide, (1..9).map { photo("face$it", true) } + photo("blank", false))
        val dialog = StartFlow.await { ShadowDialog.getLatestDialog()?.takeIf { it.findViewById<TextView>(R.id.tv_title) != null } }
        assertEquals(guide.getString(com.luck.picture.lib.R.string.invalid_tips_title, "1"), dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        StartFlow.tap(dialog.findViewById<View>(R.id.btn_confirm))
        assertFalse(dialog.isShowing)
        assertEquals(null, shadowOf(guide).nextStartedActivity)
        assertEquals("", SharedAvatarBean.avatarBean.photosPath)
    }

    @Test
    fun gridOfARequestWithNoAvatarsOffersRefresh() {
        // The server knows no such request: it answers with an empty result list.
        val grid = StartFlow.launch(Intent(app, AllAvatarActivity::class.java).putExtra("requestId", "no-such-request")) as AllAvatarActivity
        StartFlow.await { grid.binding.clRefresh.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.GONE, grid.binding.ivLoading.visibility)
    }

    @Test
    fun waitScreenAsksForNotificationsAndStartsTheOngoingOneOnceAllowed() {
        val wait = StartFlow.launch(
            Intent(app, AvatarResultGenerateActivity::class.java).putExtra("remaining_time", 1)
        ) as AvatarResultGenerateActivity
        assertEquals(wait.getString(R.string.you_ll_get_avatars, "1"), wait.b.timeText.text.toString())
        StartFlow.tap(wait.b.notify)
        val settings = StartFlow.await { shadowOf(wait).nextStartedActivityForResult }
        // Allowed on the settings page: the prompt goes and the keep-alive service posts its notification.
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(wait).receiveResult(settings.intent, Activity.RESULT_OK, null)
        assertEquals(View.GONE, wait.b.notify.visibility)
        assertEquals(PermanentService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }
}
