package app.util

import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseBindingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ShareUriTest {

    class PlainScreen : BaseBindingActivity<ViewBinding>() {
        override fun inflateBinding(): ViewBinding {
            val root = FrameLayout(this)
            return ViewBinding { root }
        }

        override fun initViews() {}
    }

    @Test
    fun aPictureInTheStorageFolderIsSharedThroughTheAppsFileProvider() {
        val screen = Robolectric.buildActivity(PlainScreen::class.java).setup().get()
        val file = File(File(appStorageDir(screen), "pic"), "swapTemp.jpeg")
        file.parentFile!!.mkdirs()
        file.writeBytes(byteArrayOf(1, 2, 3))

        // A file outside the folders the provider shares would throw here.
        val uri = ImageShareUtils.getShareUri(screen, file)

        assertEquals("content", uri.scheme)
        assertEquals("ai.art.generator.paint.draw.photo.fileprovider", uri.authority)
        // The provider names the file by the manifest's "pic" path, so it can be served back.
        assertEquals("/pic/swapTemp.jpeg", uri.path)
    }
}
