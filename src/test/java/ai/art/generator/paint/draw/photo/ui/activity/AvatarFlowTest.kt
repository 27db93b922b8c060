package ai.art.generator.paint.draw.photo.ui.activity

import ai.art.generator.paint.draw.photo.BaseApplication
import ai.art.generator.paint.draw.photo.constants.GenderType
import ai.art.generator.paint.draw.photo.constants.AvatarType
import ai.art.generator.paint.draw.photo.model.SharedAvatarBean
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/** The first avatar flow (photo guide, purchase, upload and generation, result grid) against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AvatarFlowTest {
    private val app get() = RuntimeEnvironment.getApplication() as BaseApplication

    @Before
    fun setUp() {
        // Enabled Continue buttons pulse for ever: frames come only as the test lets time pass.
        ShadowChoreographer.setPaused(true)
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

    @Test
    fun typeChoiceSendsPeopleThroughTheExpectationsPageAndPetsStraightToThePhotoGuide() {
        val types = Robolectric.buildActivity(SelectAvatarTypeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Continue does nothing until a type is chosen.
        types.binding.tvContinue.performClick()
        assertEquals(null, shadowOf(types).nextStartedActivity)
        types.binding.gbPerson.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        types.binding.tvContinue.performClick()
        val expected = shadowOf(types).nextStartedActivity
        assertEquals(ExpectedAvatarActivity::class.java.name, expected.component!!.className)
        assertEquals(AvatarType.PERSON.ordinal, expected.getIntExtra("type", -1))
        types.binding.gbCat.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        types.binding.tvContinue.performClick()
        val guide = shadowOf(types).nextStartedActivity
        assertEquals(PassPhotoGuideActivity::class.java.name, guide.component!!.className)
        assertEquals(AvatarType.CAT.ordinal, guide.getIntExtra("type", -1))
    }

    @Test
    fun sexChoiceEnablesContinueWhichOpensThePurchaseScreen() {
        val sex = Robolectric.buildActivity(SelectSexActivity::class.java).setup().get()
        // Continue takes no touch until a choice is made.
        assertFalse(sex.binding.tvContinue.isClickable)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        sex.binding.tvMale.performClick()
        assertTrue(sex.binding.tvContinue.isClickable)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        sex.binding.tvContinue.performClick()
        assertEquals(GenderType.MALE.ordinal, SharedAvatarBean.avatarBean.sex)
        assertEquals(OnetimePurchaseActivity::class.java.name, shadowOf(sex).nextStartedActivity.component!!.className)
    }

    @Test
    fun waitScreenAsksForNotificationsAndStartsTheOngoingOneOnceAllowed() {
        val wait = Robolectric.buildActivity(
            AvatarResultGenerateActivity::class.java,
            Intent(app, AvatarResultGenerateActivity::class.java).putExtra("remaining_time", 1)
        ).setup().get()
        assertEquals(wait.getString(R.string.you_ll_get_avatars, "1"), wait.b.timeText.text.toString())
        assertEquals(View.VISIBLE, wait.b.notify.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        wait.b.notify.performClick()
        val settings = shadowOf(wait).nextStartedActivityForResult
        // Allowed on the settings page: the prompt goes and the keep-alive service posts its notification.
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(wait).receiveResult(settings.intent, Activity.RESULT_OK, null)
        assertEquals(View.GONE, wait.b.notify.visibility)
        assertEquals(PermanentService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    /** Opens the photo guide for a person, taps "select photos" and answers the picker with [photos]. */
    private fun pick(photos: List<File>): PassPhotoGuideActivity {
        shadowOf(app).grantPermissions(*AppUtils.storagePermissions.toTypedArray())
        val guide = Robolectric.buildActivity(
            PassPhotoGuideActivity::class.java,
            Intent(app, PassPhotoGuideActivity::class.java).putExtra("type", AvatarType.PERSON.ordinal)
        ).setup().get()
        // Past the click debounces of a fresh clock (the picker's outlives a test).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        guide.binding.select1020PhotosTv.performClick()
        val picker = StartFlow.await { shadowOf(guide).nextStartedActivityForResult }
        shadowOf(guide).nextStartedActivity
        assertEquals(188, picker.requestCode)
        val media = ArrayList(photos.map { LocalMedia.generateLocalMedia(it.path, "image/jpeg") })
        shadowOf(guide).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(media))
        return guide
    }

    @Test
    fun pickedPhotosWithAFaceGoOnAndOneWithoutIsLeftOut() {
        val faces = (1..10).map { photo("face$it", true) }
        val guide = pick(faces + photo("blank", false))
        val next = StartFlow.await { shadowOf(guide).nextStartedActivity }
        assertEquals(SelectSexActivity::class.java.name, next.component!!.className)
        val kept: List<String> = Gson().fromJson(SharedAvatarBean.avatarBean.photosPath, object : TypeToken<List<String>>() {}.type)
        assertEquals(faces.map { it.path }, kept)
    }

    @Test
    fun fewerThanTenPhotosWithAFaceAreRefused() {
        val guide = pick((1..9).map { photo("face$it", true) } + photo("blank", false))
        val dialog = StartFlow.await { ShadowDialog.getLatestDialog()?.takeIf { it.findViewById<TextView>(R.id.tv_title) != null } }
        assertEquals(guide.getString(com.luck.picture.lib.R.string.invalid_tips_title, "1"), dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(null, shadowOf(guide).nextStartedActivity)
        assertEquals("", SharedAvatarBean.avatarBean.photosPath)
    }

    @Test
    fun paidPackUploadsThePhotosAndTheResultGridShowsTheAvatars() {
        // The photos as the photo guide leaves them; the person type as the sex screen sends it.
        val photos = (1..3).map { photo("face$it", true).path }
        SharedAvatarBean.avatarBean.photosPath = Gson().toJson(photos)
        PlayStoreStandIn.flowResponseCode = BillingResponseCode.OK
        val purchase = Robolectric.buildActivity(
            OnetimePurchaseActivity::class.java,
            Intent(app, OnetimePurchaseActivity::class.java).putExtra("type", AvatarType.PERSON.ordinal)
        ).setup().get()
        StartFlow.await { BillingStore.productDetails["aag_60avatars_buy"] }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        purchase.binding.cardGet.performClick()
        val next = StartFlow.await { shadowOf(purchase).nextStartedActivity }
        assertEquals(AvatarGenerateActivity::class.java.name, next.component!!.className)
        assertEquals(60, SharedAvatarBean.avatarBean.avatarNum)
        val generate = Robolectric.buildActivity(AvatarGenerateActivity::class.java, next).setup().get()
        val requestId = StartFlow.await { SharedAvatarBean.avatarBean.requestId.takeIf { it.isNotEmpty() } }
        assertEquals(View.VISIBLE, generate.binding.videoLayout.root.visibility)
        assertEquals(View.GONE, generate.binding.statusLayout.root.visibility)

        val grid = Robolectric.buildActivity(
            AllAvatarActivity::class.java,
            Intent(app, AllAvatarActivity::class.java).putExtra("requestId", requestId)
        ).setup().get()
        val adapter = grid.binding.recyclerView.adapter as AllAvatarAdapter
        StartFlow.await { adapter.currentList.takeIf { it.isNotEmpty() } }
        // The server makes up to 8 avatars from the uploaded photos.
        assertEquals(8, adapter.currentList.size)
        assertTrue(adapter.currentList.all { it.startsWith(StartServer.up().baseUrl + "images/") })
        assertEquals(adapter.currentList, SharedAvatarBean.allUrls)
        assertEquals(View.VISIBLE, grid.binding.saveAllTv.visibility)
        assertEquals(View.GONE, grid.binding.ivLoading.visibility)

        // A tap on the third avatar opens it on its own page.
        grid.binding.recyclerView.scrollToPosition(2)
        StartFlow.idle()
        grid.binding.recyclerView.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val detailIntent = shadowOf(grid).nextStartedActivity
        assertEquals(2, detailIntent.getIntExtra("position", -1))
        val detail = Robolectric.buildActivity(AvatarDetailActivity::class.java, detailIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("3/8", detail.binding.pageCount.text.toString())
    }
}
