/*
 * Sends the boot-completed broadcast to the test application and checks that it starts exactly the
 * two keep-alive services, collecting the class names of started services from Robolectric's queue
 * until two distinct ones have been seen.
 */
package ai.art.generator.paint.draw.photo.start

import ai.art.generator.paint.draw.photo.live.GlobalLiveService
import ai.art.generator.paint.draw.photo.permanent.PermanentService
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BootTest {

    @Test
    fun bootStartsBothKeepAliveServices() {
        val app = RuntimeEnvironment.getApplication()
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        val started = HashSet<String>()
        // Each poll takes at most one started service off the shadow's queue; the set drops a
        // service started twice, and the wait ends only once two distinct names are held,
        // otherwise it fails on timeout.
        StartFlow.await { shadowOf(app).nextStartedService?.let { started.add(it.component!!.className) }; started.takeIf { it.size == 2 } }
        assertEquals(setOf(GlobalLiveService::class.java.name, PermanentService::class.java.name), started)
    }
}
