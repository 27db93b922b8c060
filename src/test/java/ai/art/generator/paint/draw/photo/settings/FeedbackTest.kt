package ai.art.generator.paint.draw.photo.settings

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.start.StartFlow
import ai.art.generator.paint.draw.photo.start.StartServer
import ai.art.generator.paint.draw.photo.ui.activity.FeedbackActivity
import android.app.Dialog
import android.widget.EditText
import app.util.showFeedbackDialog
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URL
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/** The feedback dialog's report, sent through the feedback API to the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    /** Bodies of the feedback calls, seen on their way to the stand-in server. */
    private val sent = CopyOnWriteArrayList<String>()
    /**
     * Started in up and stopped in down, so each test gets its own proxy and port.
     */
    private lateinit var recorder: HttpServer

    @Before
    fun up() {
        val target = StartServer.up().baseUrl
        // Port 0 lets the OS pick a free port, read back from recorder.address below; backlog 0
        // takes the system default.
        recorder = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                val body = exchange.requestBody.readBytes()
                sent.add(String(body))
                // The leading slash of the request path is dropped before it is joined to target,
                // so /api/x becomes target + "api/x".
                val forward = URL(target + exchange.requestURI.path.removePrefix("/")).openConnection() as HttpURLConnection
                forward.requestMethod = exchange.requestMethod
                forward.doOutput = true
                // Only Content-Type is copied; no other request header reaches the server.
                forward.setRequestProperty("Content-Type", exchange.requestHeaders.getFirst("Content-Type"))
                forward.outputStream.use { it.write(body) }
                val answer = forward.inputStream.readBytes()
                // The server's status and body are passed back, so the app sees the same answer as
                // without the proxy.
                exchange.sendResponseHeaders(forward.responseCode, answer.size.toLong())
                exchange.responseBody.use { it.write(answer) }
            }
            start()
        }
        // The feedback calls are expected to take their base url from this property, which routes
        // them through the proxy.
        System.setProperty("feedback.base.url", "http://127.0.0.1:${recorder.address.port}/")
    }

    @After
    fun down() {
        // stop(0) closes at once without waiting for open exchanges.
        recorder.stop(0)
    }

    private fun openDialog(onSent: () -> Unit) = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get().let {
        showFeedbackDialog(it, "AI Filter", "req-1", "http://127.0.0.1/result.png", "comic", "Comic", onSent)
        // The device has been up a while: the first click is past the 500 ms debounce.
        StartFlow.idle()
        // The dialog showFeedbackDialog just showed; the test checks that request id req-1 reaches
        // the report.
        ShadowDialog.getLatestDialog()
    }

    /** Types [text] into the field [id] as a user does: taps it where it shows its hint, wide in the dialog. */
    private fun type(dialog: Dialog, id: Int, text: String) {
        val field = dialog.findViewById<EditText>(id)
        // Fails if the field has no hint or is no wider than half the dialog's root view.
        assertTrue(field.hint.isNotBlank() && field.width > field.rootView.width / 2)
        StartFlow.tap(field)
        field.setText(text)
    }

    @Test
    fun reportReachesTheServerWithItsFields() {
        var accepted = false
        val dialog = openDialog { accepted = true }
        type(dialog, R.id.et_email, "ann@example.com")
        type(dialog, R.id.et_issues, "The face looks blurred")
        StartFlow.tap(dialog.findViewById(R.id.submit))
        // Settles in 100 ms steps until the success callback runs, up to 300 steps (30 s). Once
        // accepted, the remaining rounds do nothing.
        repeat(300) { if (!accepted) StartFlow.settle(Duration.ofMillis(100)) }

        // Exactly one body: no retry and no second call.
        assertEquals(1, sent.size)
        val report = JsonParser.parseString(sent[0]).asJsonObject
        // The issue text and a request_id=req-1 line sit in the first entry of the content array,
        // while email is a top-level field.
        val firstEntry = report.getAsJsonArray("content")[0].asJsonObject.toString()
        assertTrue(firstEntry.contains("The face looks blurred"))
        assertTrue(firstEntry.contains("request_id=req-1"))
        assertEquals("ann@example.com", report.get("email").asString)
        // The server accepted it: the dialog's success path ran.
        assertTrue(accepted)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun emptyReportIsNotSent() {
        var accepted = false
        val dialog = openDialog { accepted = true }
        val submit = dialog.findViewById<android.view.View>(R.id.submit)
        // The first submit, with nothing typed.
        StartFlow.tap(submit)
        // Typed, then erased: empty again.
        type(dialog, R.id.et_issues, "x")
        dialog.findViewById<EditText>(R.id.et_issues).setText("")
        StartFlow.tap(submit)
        // Gives any send 15 s to reach the proxy, so zero bodies means none was made.
        StartFlow.settle(Duration.ofSeconds(15))
        assertEquals(0, sent.size)
        assertFalse(accepted)
        // The dialog stays open to be filled in.
        assertTrue(dialog.isShowing)
    }
}
