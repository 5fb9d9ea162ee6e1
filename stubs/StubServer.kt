// Stand-in for the music and video streaming server the app talks to, which is not here: a small
// working replacement on okhttp's MockWebServer that answers every endpoint of the app's five
// Retrofit interfaces from the catalogue in catalog.json. Tests and the start command run it
// in-process on a free local port and point the app's app.server.url setting at it.
package stubs

import com.squareup.moshi.Moshi
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.imageio.ImageIO
import kotlin.math.PI
import kotlin.math.sin
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

class StubServer {
    private class User(val id: String, val email: String, var pwd: String)

    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private val music: List<Map<String, Any?>>
    private val videos: List<Map<String, Any?>>
    private val users = ConcurrentHashMap<String, User>()
    private val tokens = ConcurrentHashMap<String, String>()
    private val favorites = ConcurrentHashMap<String, MutableList<String>>()
    private val server = MockWebServer()

    /** The version that /api/config offers; the app's own is 1.0.0. */
    @Volatile var latestVersion = "1.1.0"

    /** Every request as "METHOD path" with its Authorization header, in arrival order. */
    val requests = CopyOnWriteArrayList<Pair<String, String?>>()

    init {
        val text = StubServer::class.java.getResourceAsStream("/catalog.json")!!.reader().readText()
        @Suppress("UNCHECKED_CAST")
        val catalog = json.fromJson(text) as Map<String, List<Map<String, Any?>>>
        music = catalog.getValue("music")
        videos = catalog.getValue("videos")
    }

    /** Starts on a free local port and returns the base URL, ending in "/". */
    fun start(): String {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = handle(request)
        }
        server.start()
        return server.url("/").toString()
    }

    fun shutdown() = server.shutdown()

    private fun handle(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val path = url.encodedPath
        requests += "${request.method} $path" to request.getHeader("Authorization")
        val seg = path.trim('/').split('/')
        return when {
            path == "/api/health" -> ok(mapOf("status" to "ok"))
            path == "/api/config" -> ok(
                mapOf("latest" to latestVersion, "message" to "修复若干问题", "apkUrl" to "/files/update.apk", "forceUpdate" to false)
            )
            path == "/files/update.apk" -> bytes(ByteArray(64 * 1024) { (it % 251).toByte() }, "application/vnd.android.package-archive")
            path == "/api/trending" -> slice(music.map(::mediaItem), url.int("offset", 0), url.int("limit", 30))
            path == "/api/search" || path == "/api/music/search" -> pageOf(search(music, url), url)
            path == "/api/video/trending" -> slice(videos.map(::mediaItem), 0, url.int("limit", 20))
            path == "/api/video/search" -> pageOf(search(videos, url), url)
            path == "/api/lyrics" -> lyrics(url)
            path == "/api/stream" -> wav(url.queryParameter("id").orEmpty(), request.method)
            seg.size == 3 && seg[1] == "music" -> find(music, seg[2])?.let {
                ok(mapOf("id" to it["id"], "title" to it["title"], "artist" to it["artist"], "album" to it["album"], "duration" to it["duration"]))
            } ?: error(404, "未找到该歌曲")
            seg.size == 4 && seg[1] == "music" -> wav(seg[2], request.method)
            seg.size == 4 && seg[1] == "video" && seg[3] == "info" -> find(videos, seg[2])?.let {
                ok(mapOf("id" to it["id"], "title" to it["title"], "description" to it["description"], "duration" to it["duration"]))
            } ?: error(404, "未找到该视频")
            seg.size == 4 && seg[1] == "video" && seg[3] == "stream" -> wav(seg[2], request.method)
            seg[0] == "thumbnail" || seg[0] == "covers" -> png(seg.last().substringBefore('.'))
            seg[0] == "api" && seg.getOrNull(1) in setOf("auth", "favorites") -> account(path, request, url)
            else -> MockResponse().setResponseCode(404)
        }
    }

    /** Register and login are open; the rest need a live token. */
    private fun account(path: String, request: RecordedRequest, url: HttpUrl): MockResponse {
        val body = request.body.readUtf8().takeIf { it.isNotBlank() }?.let { json.fromJson(it) as Map<*, *> }.orEmpty()
        val email = (body["email"] as? String).orEmpty().trim()
        val pwd = (body["pwd"] as? String).orEmpty()
        when (path) {
            "/api/auth/register" -> {
                if (email.isBlank() || pwd.isBlank()) return error(400, "邮箱和密码不能为空")
                val user = User("u${users.size + 1}", email, pwd)
                if (users.putIfAbsent(email, user) != null) return error(409, "该邮箱已注册")
                return ok(userInfo(user))
            }
            "/api/auth/login" -> {
                val user = users[email]
                if (user == null || user.pwd != pwd) return error(401, "邮箱或密码错误")
                val token = UUID.randomUUID().toString()
                tokens[token] = email
                return ok(mapOf("token" to token, "expiresIn" to 86400))
            }
        }
        val token = request.getHeader("Authorization")?.removePrefix("Bearer ").orEmpty()
        val user = tokens[token]?.let { users[it] } ?: return error(401, "未登录")
        val favs = favorites.getOrPut(user.email) { CopyOnWriteArrayList() }
        return when (path) {
            "/api/auth/me" -> ok(userInfo(user))
            "/api/auth/logout" -> ok(null).also { tokens.remove(token) }
            "/api/auth/change-password" -> when {
                body["oldPwd"] != user.pwd -> error(400, "原密码错误")
                (body["newPwd"] as? String).isNullOrBlank() -> error(400, "新密码不能为空")
                else -> ok(null).also { user.pwd = body["newPwd"] as String }
            }
            "/api/favorites" -> ok(favs.mapNotNull { id -> (find(music, id) ?: find(videos, id))?.let(::mediaItem) })
            "/api/favorites/toggle" -> {
                val id = url.queryParameter("video_id").orEmpty()
                if (find(music, id) == null && find(videos, id) == null) return error(404, "未找到该内容")
                if (!favs.remove(id)) favs.add(0, id)
                ok(null)
            }
            else -> MockResponse().setResponseCode(404)
        }
    }

    private fun userInfo(user: User) = mapOf("id" to user.id, "email" to user.email, "nickname" to user.email.substringBefore('@'))

    private fun find(list: List<Map<String, Any?>>, id: String) = list.firstOrNull { it["id"] == id }

    /** Music carries a cover path; videos leave it empty, so the app asks /thumbnail/{videoId}. */
    private fun mediaItem(entry: Map<String, Any?>): Map<String, Any?> {
        val id = entry["id"] as String
        val type = entry["type"] as? String ?: "music"
        val seconds = (entry["duration"] as Number).toInt()
        return mapOf(
            "id" to id, "title" to entry["title"], "artist" to entry["artist"], "videoId" to id, "type" to type,
            "coverUrl" to if (type == "music") "/covers/$id.png" else "",
            "durationText" to "%d:%02d".format(seconds / 60, seconds % 60),
        )
    }

    /** Items whose title, artist or album holds any word of the query q, case ignored. */
    private fun search(list: List<Map<String, Any?>>, url: HttpUrl): List<Map<String, Any?>> {
        val words = url.queryParameter("q").orEmpty().lowercase().split(Regex("\\s+")).filter { it.isNotBlank() }
        return list.filter { entry ->
            val text = listOf("title", "artist", "album").joinToString(" ") { (entry[it] as? String).orEmpty() }.lowercase()
            words.any { it in text }
        }.map(::mediaItem)
    }

    private fun pageOf(items: List<Map<String, Any?>>, url: HttpUrl): MockResponse {
        val limit = url.int("limit", 20)
        return slice(items, (url.int("page", 1) - 1) * limit, limit)
    }

    private fun slice(items: List<Map<String, Any?>>, offset: Int, limit: Int): MockResponse {
        val page = mapOf("page" to offset / limit + 1, "limit" to limit, "total" to items.size, "offset" to offset)
        return ok(items.drop(offset).take(limit), page)
    }

    /** LRC lines: timed title and artist, one line with word timings, and the album. */
    private fun lyrics(url: HttpUrl): MockResponse {
        val id = url.queryParameter("id").orEmpty()
        val track = find(music, id) ?: music.firstOrNull { it["title"] == url.queryParameter("title") }
            ?: return error(404, "暂无歌词")
        val lrc = """
            [00:00.00]${track["title"]}
            [00:02.00]演唱：${track["artist"]}
            <00:04.00>轻轻 <00:05.00>唱着 <00:06.00>${track["title"]}
            [00:08.00]收录于《${track["album"]}》
            [00:12.00]完
        """.trimIndent()
        return ok(mapOf("id" to track["id"], "title" to track["title"], "lyrics" to lrc))
    }

    /** A 20 s tone, 8 kHz mono 16-bit PCM, its pitch taken from the id. */
    private fun wav(id: String, method: String?): MockResponse {
        if (find(music, id) == null && find(videos, id) == null) return MockResponse().setResponseCode(404)
        val rate = 8000
        val samples = rate * 20
        val freq = 220 + Math.floorMod(id.hashCode(), 440)
        val buf = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN)
        buf.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVEfmt ".toByteArray())
        buf.putInt(16).putShort(1).putShort(1).putInt(rate).putInt(rate * 2).putShort(2).putShort(16)
        buf.put("data".toByteArray()).putInt(samples * 2)
        for (i in 0 until samples) buf.putShort((sin(2 * PI * freq * i / rate) * 8000).toInt().toShort())
        if (method == "HEAD") return MockResponse().setHeader("Content-Type", "audio/wav")
        return bytes(buf.array(), "audio/wav")
    }

    /** A solid square whose colour is taken from the id. */
    private fun png(id: String): MockResponse {
        val image = BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color.getHSBColor(Math.floorMod(id.hashCode(), 360) / 360f, 0.6f, 0.8f)
        g.fillRect(0, 0, 32, 32)
        g.dispose()
        val out = ByteArrayOutputStream()
        ImageIO.write(image, "png", out)
        return bytes(out.toByteArray(), "image/png")
    }

    private fun bytes(data: ByteArray, type: String) =
        MockResponse().setHeader("Content-Type", type).setBody(Buffer().write(data))

    private fun ok(data: Any?, pagination: Map<String, Int>? = null) =
        envelope(mapOf("code" to 0, "msg" to "ok", "data" to data, "pagination" to pagination))

    /** Business errors answer HTTP 200 with a non-zero code and a message. */
    private fun error(code: Int, msg: String) = envelope(mapOf("code" to code, "msg" to msg))

    private fun envelope(body: Map<String, Any?>) =
        MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(json.toJson(body.filterValues { it != null }))

    private fun HttpUrl.int(name: String, default: Int) = queryParameter(name)?.toIntOrNull() ?: default
}
