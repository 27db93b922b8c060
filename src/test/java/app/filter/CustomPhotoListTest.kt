/*
 * Exercises the view model's DeleteOriginalPhotoCoroutine the way the crop screen uses it: write a
 * crop file, then record it with the original's path. Each test then reads the custom photo list
 * back through the application's database DAO. The first test records twelve crops and checks both
 * the stored list and the files on disk. The second records a crop and then a re-crop of it, and
 * checks that the first record gives way to the second.
 */
package app.filter

import ai.art.generator.paint.draw.photo.BaseApplication
import ai.art.generator.paint.draw.photo.model.CustomPhotoBean
import app.util.appStorageDir
import app.viewmodel.DeleteOriginalPhotoCoroutine
import app.viewmodel.FilterImageCropActivityViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The filter screen's saved custom photos: each crop is recorded, and only the newest ten stay. */
@RunWith(RobolectricTestRunner::class)
class CustomPhotoListTest {
    /**
     * A getter, so every read returns the application of the test now running, cast to
     * BaseApplication for its database.
     */
    private val app get() = RuntimeEnvironment.getApplication() as BaseApplication

    @Test
    fun twelveCropsKeepTheNewestTenRecordsAndFiles() = runBlocking {
        val viewModel = FilterImageCropActivityViewModel()
        // mkdirs makes sure the folder exists before writeText, which would fail on a missing
        // parent directory.
        val dir = File(appStorageDir(app), "filterCrop").apply { mkdirs() }
        // Twelve crops, two more than the ten kept, so exactly two must be pruned.
        val crops = (1..12).map { File(dir, "filterCrop_$it.jpeg") }
        crops.forEachIndexed { i, crop ->
            // Each crop's file is written just before it is recorded, as the crop screen does.
            crop.writeText("jpeg $i")
            viewModel.DeleteOriginalPhotoCoroutine(
                "/gallery/original_$i.jpeg",
                CustomPhotoBean(photosPath = crop.path, proportion = "1:1"),
                app
            )
        }

        val kept = app.database.getCustomPhotoDao().getCustomPhotoBeanList()
        // drop(2) leaves crops 3 to 12, and reversed puts 12 first. So the expected list runs
        // newest first: 12, 11, ..., 3.
        assertEquals(crops.drop(2).reversed().map { it.path }, kept.map { it.photosPath })
        // Pruning removes the oldest records' files as well as their rows.
        assertFalse(crops[0].exists())
        assertFalse(crops[1].exists())
        assertTrue(crops.drop(2).all { it.exists() })
    }

    @Test
    fun recroppingASavedPhotoReplacesItsRecord() = runBlocking {
        val viewModel = FilterImageCropActivityViewModel()
        val dir = File(appStorageDir(app), "filterCrop").apply { mkdirs() }
        val first = File(dir, "filterCrop_a.jpeg").apply { writeText("a") }
        viewModel.DeleteOriginalPhotoCoroutine("/gallery/a.jpeg", CustomPhotoBean(photosPath = first.path), app)
        val second = File(dir, "filterCrop_b.jpeg").apply { writeText("b") }
        // Cropping the saved photo again: its own path is the original now.
        viewModel.DeleteOriginalPhotoCoroutine(first.path, CustomPhotoBean(photosPath = second.path), app)

        val kept = app.database.getCustomPhotoDao().getCustomPhotoBeanList()
        // Only the re-crop remains: the first record went because its path was passed as the
        // original.
        assertEquals(listOf(second.path), kept.map { it.photosPath })
    }
}
