/*
 * Finds every generated binding class in app.ui.binding on the test classpath by reflection. Each
 * one is built through its static inflate(LayoutInflater), or, if it is listed in bindOnly,
 * through bind on that layout. The test then checks that every public View field belongs to the
 * inflated tree. A second test inflates every layout XML file by its resource name with the app
 * theme. A third checks the message bind gives for a missing view. The loops collect failures
 * rather than stopping at the first one, so one run reports every broken binding or layout.
 */
package app.ui.binding

import ai.art.generator.paint.draw.photo.R
import android.view.LayoutInflater
import android.view.View
import android.view.ContextThemeWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {

    /**
     * Each read builds a fresh inflater over a ContextThemeWrapper with AppTheme, so theme
     * attributes used in the layouts resolve.
     */
    private val inflater: LayoutInflater
        get() = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    /** The layouts of the bindings that only bind (an included layout or a dialog the caller inflates). */
    private val bindOnly: Map<Class<*>, Int> = mapOf(
        ItemRowBinding::class.java to R.layout.main_toolbar,
        CardLightBinding::class.java to R.layout.boost_layout,
        WelcomeBinding::class.java to R.layout.layout_welcome,
        ChoiceDialogBinding::class.java to R.layout.result_back_dialog,
        DialogButtonBinding::class.java to R.layout.common_dialog,
        TipDialogBinding::class.java to R.layout.re_entry_dialog,
        ImageListBinding::class.java to R.layout.dialog_all_style,
        DividerLayoutBinding::class.java to R.layout.dialog_avatar_upload,
        AvatarStatusBinding::class.java to R.layout.layout_avatar_status,
        AvatarUploadFailedBinding::class.java to R.layout.layout_avatar_upload_failed,
        AvatarUploadingBinding::class.java to R.layout.layout_avatar_uploading,
        AvatarVideoBinding::class.java to R.layout.layout_avatar_video,
    )

    /**
     * Locates the compiled package directory from the URL of ItemRowBinding.class. File(URI)
     * accepts only file: URIs, so the classes must sit on disk as a directory.
     */
    private fun bindingClasses(): List<Class<*>> {
        val dir = File(javaClass.classLoader!!.getResource("app/ui/binding/ItemRowBinding.class")!!.toURI()).parentFile
        return dir.list()!!.filter { it.endsWith("Binding.class") || it.endsWith("Binding2.class") }
            .map { Class.forName("app.ui.binding." + it.removeSuffix(".class")) }
    }

    /**
     * Unwraps the reflection wrapper so the recorded failure names the real exception; the Nothing
     * type lets it stand in the try expression.
     */
    private fun rethrow(e: InvocationTargetException): Nothing = throw e.targetException

    @Test
    fun everyNamedLayoutInflatesAndBinds() {
        val failures = mutableListOf<String>()
        var checked = 0
        for (cls in bindingClasses()) {
            // Only a static inflate taking exactly one LayoutInflater qualifies; the overloads
            // with a parent and attach flag are not picked.
            val inflate = cls.methods.firstOrNull {
                it.name == "inflate" && Modifier.isStatic(it.modifiers) && it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java))
            }
            val bind = cls.methods.firstOrNull { it.name == "bind" && Modifier.isStatic(it.modifiers) }
            try {
                val binding = when {
                    inflate != null -> try { inflate.invoke(null, inflater) } catch (e: InvocationTargetException) { rethrow(e) }
                    // Bind-only classes missing from the map reach continue and are neither
                    // checked nor counted.
                    bind != null && cls in bindOnly -> {
                        val root = inflater.inflate(bindOnly.getValue(cls), null, false)
                        try { bind.invoke(null, root) } catch (e: InvocationTargetException) { rethrow(e) }
                    }
                    else -> continue
                }
                val root = cls.getMethod("getRoot").invoke(binding) as View
                // Every view the binding holds is a real view of the inflated tree.
                for (field in cls.fields) {
                    val value = field.get(binding)
                    // A field passes if it is the root itself or shares the root's top view.
                    if (value is View) assertTrue("${cls.simpleName}.${field.name}", value === root || value.rootView === root.rootView)
                }
                checked++
            } catch (e: Exception) {
                failures += "${cls.simpleName}: $e"
            }
        }
        assertEquals(failures.joinToString("\n"), 0, failures.size)
        // With twelve map entries, at least thirteen bindings must be checked, so discovery must
        // have found inflatable bindings, not only the bind-only ones.
        assertTrue("bindings checked: $checked", checked > bindOnly.size)
    }

    @Test
    fun everyAppLayoutInflatesWithTheAppTheme() {
        // The path is relative to the working directory of the test run.
        val dir = File("src/main/res/layout")
        val failures = mutableListOf<String>()
        for (file in dir.list()!!.filter { it.endsWith(".xml") }) {
            val name = file.removeSuffix(".xml")
            // A file with no matching R.layout field throws here, outside the try, and stops the
            // test at once.
            val id = R.layout::class.java.getField(name).getInt(null)
            try {
                inflater.inflate(id, null, false)
            } catch (e: Exception) {
                failures += "$name: $e"
            }
        }
        assertEquals(failures.joinToString("\n"), 0, failures.size)
    }

    @Test
    fun missingViewIsReportedByItsId() {
        // A toolbar without its title: bind names the missing view.
        val root = inflater.inflate(R.layout.main_toolbar, null, false) as android.view.ViewGroup
        root.removeView(root.findViewById(R.id.tv_title))
        val e = runCatching { ItemRowBinding.bind(root) }.exceptionOrNull()
        // bind must fail with a NullPointerException whose message ends with the missing view's id
        // name.
        assertTrue(e.toString(), e is NullPointerException && e.message!!.endsWith("id/tv_title"))
    }
}
