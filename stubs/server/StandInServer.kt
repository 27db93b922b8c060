// Stand-in for the app's own server (which can't be had): a JDK HttpServer on 127.0.0.1 that
// answers every call of api.ApiService. Catalogues come from its data files (standin/*.json on the
// class path, or a data folder given to it), each with a hashcode that is the md5 of the file; a
// generation is pending (status 3) on the first poll and done (status 1) after, with an image it
// computes from the request. Each signed call's md5 is checked with the shared key `cipher.key`.
package server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.imageio.ImageIO

class StandInServer(
    /** Where data files override the bundled ones (name.json), or null. */
    private val dataDir: File? = null,
    private val key: String = System.getProperty("cipher.key", ""),
) {
    private var http: HttpServer? = null

    /** "http://127.0.0.1:port/" once started. */
    lateinit var baseUrl: String
        private set

    private class Job(val image: ByteArray, var polls: Int = 0, var cancelled: Boolean = false)

    private val jobs = ConcurrentHashMap<String, Job>()
    private val orderPhotos = ConcurrentHashMap<String, MutableList<ByteArray>>()
    private val avatarOrders = ConcurrentHashMap<String, List<String>>()

    fun start(): StandInServer {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            try {
                route(exchange)
            } catch (e: Exception) {
                e.printStackTrace()
                send(exchange, 500, "text/plain", (e.message ?: "error").toByteArray())
            }
        }
        server.start()
        http = server
        baseUrl = "http://127.0.0.1:${server.address.port}/"
        return this
    }

    /** Points the app's base-URL settings (API and feedback) at this server. */
    fun useForApp(): StandInServer {
        System.setProperty("api.base.url", baseUrl)
        System.setProperty("feedback.base.url", baseUrl)
        return this
    }

    fun stop() {
        http?.stop(0)
        http = null
    }

    private fun route(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/")
        if (path.startsWith("preview/") || path.startsWith("images/")) return serveImage(exchange, path)
        if (path.startsWith("live/")) return serveLive(exchange, path)
        val body = exchange.requestBody.readBytes()
        val contentType = exchange.requestHeaders.getFirst("Content-Type") ?: ""
        if (path == "feedback/upload") return feedback(exchange, body)
        val parts = if (contentType.startsWith("multipart/")) multipart(contentType, body) else form(String(body))
        val fields = parts.filterValues { it.filename == null }.mapValues { String(it.value.data) }
        if (!signed(fields)) return answer(exchange, 40003, "md5 error", null)
        when (path) {
            "api/v3/getStyleList" -> catalogue(exchange, "styles")
            "api/v3/getInspirationList" -> catalogue(exchange, "inspirations")
            "api/v3/tips" -> catalogue(exchange, "tips")
            "api/v3/getFilterList" -> catalogue(exchange, "filters")
            "api/v3/reface/getRefaceCategoryList" -> catalogue(exchange, "reface")
            "api/v3/home/maps" -> catalogue(exchange, "home")
            "api/v3/avatar/getStyleList" -> catalogue(exchange, "avatar_styles")
            "api/v3/avatar/upload" -> {
                val photo = parts["img"]?.data ?: return answer(exchange, 40004, "no photo", null)
                orderPhotos.getOrPut(fields["orderId"].orEmpty()) { mutableListOf() }.add(photo)
                answer(exchange, 200, "success", emptyMap<String, Any>())
            }
            "api/v3/avatar/create" -> {
                val photos = orderPhotos[fields["orderId"]].orEmpty()
                if (photos.isEmpty()) return answer(exchange, 40004, "no photos", null)
                // The order's avatars: its photos in turn, each with its colours inverted.
                val count = fields["avatarNum"]?.toIntOrNull()?.coerceIn(1, 8) ?: 1
                val ids = (0 until count).map { i ->
                    UUID.randomUUID().toString().also { jobs[it] = Job(render(photos[i % photos.size], "")) }
                }
                val id = UUID.randomUUID().toString()
                avatarOrders[id] = ids
                answer(exchange, 200, "success", mapOf("uid" to fields["uid"], "request_id" to id, "orderId" to fields["orderId"]))
            }
            "api/v3/avatar/getResult" -> {
                val ids = avatarOrders[fields["request_id"]]
                val job = ids?.let { jobs[it.first()] }
                job?.let { it.polls++ }
                val status = if (job == null) 2 else if (job.polls > 1) 1 else 3
                val urls = if (status == 1) ids.orEmpty().map { "${baseUrl}images/$it.png" } else emptyList()
                answer(exchange, 200, "success", mapOf(
                    "status" to status, "uid" to fields["uid"], "leaveTime" to if (status == 3) 60 else 0,
                    "message" to if (job == null) "no such request" else "",
                    "resultList" to if (urls.isEmpty()) emptyList() else listOf(mapOf("avatar" to urls)),
                ))
            }
            "api/v3/create", "api/v3/filter/create" -> {
                val id = UUID.randomUUID().toString()
                jobs[id] = Job(render(parts["img"]?.data, listOf("prompt", "style", "style_id").joinToString("|") { fields[it].orEmpty() }))
                answer(exchange, 200, "success", mapOf("uid" to fields["uid"], "request_id" to id))
            }
            "api/v3/getResult", "api/v3/filter/getResult" -> {
                val id = fields["request_id"].orEmpty()
                val job = jobs[id] ?: return answer(exchange, 200, "success",
                    mapOf("status" to 2, "uid" to fields["uid"], "message" to "no such request"))
                job.polls++
                val done = job.polls > 1 && !job.cancelled
                val url = "${baseUrl}images/$id.png"
                val data = mutableMapOf<String, Any?>(
                    "status" to if (job.cancelled) 2 else if (done) 1 else 3,
                    "uid" to fields["uid"],
                    "message" to if (job.cancelled) "cancelled" else "",
                )
                if (done) data["url"] = if (path == "api/v3/getResult") url else listOf(url)
                answer(exchange, 200, "success", data)
            }
            "api/v3/reface/create" -> {
                val id = UUID.randomUUID().toString()
                jobs[id] = Job(render(parts["img"]?.data, fields["styleId"].orEmpty()), polls = 2)
                answer(exchange, 200, "success", mapOf(
                    "uid" to fields["uid"], "request_id" to id, "status" to 1, "message" to "",
                    "result" to listOf("${baseUrl}images/$id.png"),
                ))
            }
            "api/v3/cancel" -> {
                jobs[fields["request_id"]]?.cancelled = true
                answer(exchange, 200, "success", emptyMap<String, Any>())
            }
            "api/v3/noticeSub", "api/v3/uploadDeviceId" -> answer(exchange, 200, "success", emptyMap<String, Any>())
            else -> send(exchange, 404, "text/plain", "no such call".toByteArray())
        }
    }

    /** The client signs md5(values of the fields, by field name, then the key). */
    private fun signed(fields: Map<String, String>): Boolean {
        val md5 = fields["md5"] ?: return false
        val text = fields.filterKeys { it != "md5" }.toSortedMap().values.joinToString("") + key
        return md5 == md5(text.toByteArray())
    }

    private fun feedback(exchange: HttpExchange, body: ByteArray) {
        val json = JsonParser.parseString(String(body)).asJsonObject
        val time = json.get("time")?.asString.orEmpty()
        val ok = json.get("signature")?.asString == md5((time + key).toByteArray()) && json.has("content")
        if (ok) answer(exchange, 200, "success", emptyMap<String, Any>()) else answer(exchange, 40003, "signature error", null)
    }

    private fun catalogue(exchange: HttpExchange, name: String) {
        val text = dataDir?.let { File(it, "$name.json") }?.takeIf { it.exists() }?.readText()
            ?: javaClass.classLoader!!.getResourceAsStream("standin/$name.json")!!.readBytes().toString(Charsets.UTF_8)
        val data = JsonParser.parseString(text.replace("{base}", baseUrl)).asJsonObject
        data.addProperty("hashcode", md5(text.toByteArray()))
        answer(exchange, 200, "success", data)
    }

    private fun answer(exchange: HttpExchange, ret: Int, msg: String, data: Any?) {
        val body = JsonObject()
        body.addProperty("ret", ret)
        body.addProperty("msg", msg)
        body.add("data", if (data == null) null else Gson().toJsonTree(data))
        send(exchange, 200, "application/json; charset=utf-8", body.toString().toByteArray())
    }

    private fun send(exchange: HttpExchange, code: Int, type: String, bytes: ByteArray) {
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** Previews are plain squares in a colour of their name; results are the computed images. */
    private fun serveImage(exchange: HttpExchange, path: String) {
        val bytes = if (path.startsWith("images/")) {
            jobs[path.removePrefix("images/").removeSuffix(".png")]?.image
        } else {
            png(solid(64, 64, colorOf(path)))
        } ?: return send(exchange, 404, "text/plain", "no such image".toByteArray())
        send(exchange, 200, "image/png", bytes)
    }

    /** Live previews are Lottie animations (standin/live.json): one rectangle in a colour of their name. */
    private fun serveLive(exchange: HttpExchange, path: String) {
        val color = colorOf(path).getRGBColorComponents(null).joinToString(",")
        val text = javaClass.classLoader!!.getResourceAsStream("standin/live.json")!!.readBytes().toString(Charsets.UTF_8)
        send(exchange, 200, "application/json", text.replace("{color}", color).toByteArray())
    }

    /**
     * The result: the uploaded photo with its colours inverted, or without one, a diagonal
     * gradient between two colours taken from the prompt and style.
     */
    private fun render(photo: ByteArray?, text: String): ByteArray {
        val source = photo?.let { ImageIO.read(ByteArrayInputStream(it)) }
        if (source != null) {
            val out = BufferedImage(source.width, source.height, BufferedImage.TYPE_INT_RGB)
            for (y in 0 until source.height) for (x in 0 until source.width) {
                out.setRGB(x, y, source.getRGB(x, y).inv() and 0xFFFFFF)
            }
            return png(out)
        }
        val size = 256
        val a = colorOf(text)
        val b = colorOf(text.reversed() + "#")
        val out = BufferedImage(size, size, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until size) for (x in 0 until size) {
            val t = (x + y) / (2.0 * (size - 1))
            out.setRGB(x, y, Color(
                (a.red + (b.red - a.red) * t).toInt(),
                (a.green + (b.green - a.green) * t).toInt(),
                (a.blue + (b.blue - a.blue) * t).toInt(),
            ).rgb)
        }
        return png(out)
    }

    private fun solid(w: Int, h: Int, color: Color): BufferedImage {
        val image = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until h) for (x in 0 until w) image.setRGB(x, y, color.rgb)
        return image
    }

    private fun colorOf(text: String): Color {
        val d = MessageDigest.getInstance("MD5").digest(text.toByteArray())
        return Color(d[0].toInt() and 0xFF, d[1].toInt() and 0xFF, d[2].toInt() and 0xFF)
    }

    private fun png(image: BufferedImage): ByteArray =
        ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()

    private class Part(val filename: String?, val data: ByteArray)

    private fun form(body: String): Map<String, Part> = body.split('&').filter { it.isNotEmpty() }.associate {
        val (k, v) = (it.split('=', limit = 2) + "").take(2)
        URLDecoder.decode(k, "UTF-8") to Part(null, URLDecoder.decode(v, "UTF-8").toByteArray())
    }

    private fun multipart(contentType: String, body: ByteArray): Map<String, Part> {
        val boundary = ("--" + contentType.substringAfter("boundary=").trim('"')).toByteArray()
        val result = HashMap<String, Part>()
        var start = indexOf(body, boundary, 0)
        while (start >= 0) {
            val headerStart = start + boundary.size + 2
            val next = indexOf(body, boundary, headerStart)
            if (next < 0) break
            val headerEnd = indexOf(body, "\r\n\r\n".toByteArray(), headerStart)
            val headers = String(body, headerStart, headerEnd - headerStart)
            val name = Regex("name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)
            val filename = Regex("filename=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)
            if (name != null) result[name] = Part(filename, body.copyOfRange(headerEnd + 4, next - 2))
            start = next
        }
        return result
    }

    private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
        outer@ for (i in from..data.size - pattern.size) {
            for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
            return i
        }
        return -1
    }

    private fun md5(bytes: ByteArray): String =
        MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
}
