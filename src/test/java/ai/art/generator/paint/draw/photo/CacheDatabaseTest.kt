/*
 * Checks two cache tables through the application's database under Robolectric. A style cache row
 * is written and read back, with the device's default uid filled in, then rewritten under the same
 * key. An empty inspiration cache reads as null until a row is added.
 */
package ai.art.generator.paint.draw.photo

import ai.art.generator.paint.draw.photo.model.InspirationCacheBean
import ai.art.generator.paint.draw.photo.model.StyleCacheBean
import app.util.DeviceUid
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CacheDatabaseTest {
    private val app get() = RuntimeEnvironment.getApplication() as BaseApplication

    @Test
    fun cacheRowIsAddedReadBackAndReplacedBySameKey() = runBlocking {
        val dao = app.database.getStyleCacheDao()
        dao.addStyleCacheBean(StyleCacheBean(key = "/api/v3/getStyleList", hashcode = "h1", json = "[1]"))
        val first = dao.getStyleCacheBean()!!
        assertEquals("h1", first.hashcode)
        assertEquals("[1]", first.json)
        // The uid is never passed to the constructor, so its default must equal
        // DeviceUid.getDefaultUid().
        assertEquals(DeviceUid.getDefaultUid(), first.uid)

        // Same key with a new hashcode and json: the single-row read must now return the newer
        // values.
        dao.addStyleCacheBean(StyleCacheBean(key = "/api/v3/getStyleList", hashcode = "h2", json = "[2]"))
        val second = dao.getStyleCacheBean()!!
        assertEquals("h2", second.hashcode)
        assertEquals("[2]", second.json)
    }

    @Test
    fun emptyInspirationCacheReadsAsNull() = runBlocking {
        val dao = app.database.getInspirationCacheDao()
        // A fresh table has no row, and the read gives null instead of throwing.
        assertNull(dao.getInspirationCacheBean())
        dao.addInspirationCacheBean(InspirationCacheBean(key = "k", hashcode = "h", json = "[]"))
        assertEquals("h", dao.getInspirationCacheBean()?.hashcode)
    }
}
