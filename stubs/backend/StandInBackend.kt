// Stand-in for the kitchen backend's servers (login codes, password login, order files, item signals, the order websocket), answering from a data folder through OkHttp's MockWebServer.
package backend

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.File
import java.net.InetAddress
import java.nio.file.Files
import java.time.Instant
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * One local server for every host the app names (the `kds.backend` setting points them here):
 * - POST /auth/login-code and /production/auth/login-code (the legacy host) `{code, pin?}`
 * - POST /auth/login `{email, password}`
 * - GET /orders.example/<LOCATION>/<ORDER>.order.json
 * - POST /orders/<ORDER>/signal `{itemChanges, status?}` (Bearer ID token)
 * - POST /voice-assistant (Bearer ID token) `{transcript, menuData, ...}`: a board command found by keywords
 * - GET /ws (websocket; Bearer ID token or ?token=): sends `{"type":"order.updated"|"order.deleted","data":{orderId, locationId}}`
 *   when an order file changes, and takes `{"type":"itemStatuses","data":{orderId, itemChanges, status?}}`.
 */
class StandInBackend private constructor(val data: BackendData) : Dispatcher() {
    private val server = MockWebServer()
    private val sockets = CopyOnWriteArrayList<WebSocket>()
    private val watcher = Executors.newSingleThreadScheduledExecutor { Thread(it, "stand-in-backend-watch").apply { isDaemon = true } }
    private var seen: Map<File, Int> = orderStamps()
    private val json = Json { ignoreUnknownKeys = true }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.requestUrl?.encodedPath.orEmpty()
        val post = request.method == "POST"
        return when {
            post && path == "/auth/login-code" -> codeLogin(body(request), legacy = false)
            post && path == "/production/auth/login-code" -> codeLogin(body(request), legacy = true)
            post && path == "/auth/login" -> passwordLogin(body(request))
            !post && path == "/ws" -> socket(request)
            !post && path.startsWith("/${BackendData.ORDERS_BUCKET}/") ->
                data.readObject(BackendData.ORDERS_BUCKET, path.substringAfter("/${BackendData.ORDERS_BUCKET}/"))
                    ?.let { MockResponse().setBody(it).setHeader("Content-Type", "application/json") }
                    ?: error(404, "No such order")
            post && path.startsWith("/orders/") && path.endsWith("/signal") -> signal(request, path.split('/')[2])
            post && path == "/voice-assistant" -> voice(request)
            else -> error(404, "Not found: ${request.method} $path")
        }
    }

    private fun body(request: RecordedRequest): JsonObject =
        runCatching { json.parseToJsonElement(request.body.readUtf8()).jsonObject }.getOrDefault(JsonObject(emptyMap()))

    private fun codeLogin(body: JsonObject, legacy: Boolean): MockResponse {
        val code = body.str("code").orEmpty()
        val entry = data.loginCode(code)?.takeIf { legacy || !it.flag("legacy") } ?: return error(404, "Login code not found")
        val user = data.user(entry.str("sub").orEmpty()) ?: return error(404, "Login code not found")
        if (user.flag("locked")) return error(403, "Account locked")
        if (entry.str("expiresAt")?.let { Instant.parse(it).isBefore(Instant.now()) } == true) {
            return error(401, "Login code expired")
        }
        val pin = entry.str("pin")
        val sentPin = body.str("pin")
        if (pin != null && sentPin != pin) return error(401, if (sentPin == null) "PIN required" else "Invalid PIN")
        if (!entry.flag("connected")) return error(409, "Code is not connected to a device")
        return ok(buildJsonObject {
            put("authResult", tokens(user))
            put("user", buildJsonObject { put("email", user.str("email")) })
            entry["targetPage"]?.let { put("targetPage", it) }
            entry["restrictNavigation"]?.let { put("restrictNavigation", it) }
            entry["orderStatusFilter"]?.let { put("orderStatusFilter", it) }
        })
    }

    private fun passwordLogin(body: JsonObject): MockResponse {
        val user = data.userByEmail(body.str("email").orEmpty()) ?: return error(404, "No such account")
        if (user.flag("locked")) return error(401, "Account locked")
        if (user.str("password") != body.str("password")) return error(403, "Wrong email or password")
        return ok(buildJsonObject {
            put("authResult", tokens(user))
            put("user", buildJsonObject { put("email", user.str("email")) })
        })
    }

    private fun tokens(user: JsonObject) = buildJsonObject {
        put("tokens", buildJsonObject {
            put("IdToken", data.idToken(user))
            put("AccessToken", "access-${UUID.randomUUID()}")
            put("RefreshToken", "refresh-${UUID.randomUUID()}")
        })
    }

    private fun bearer(request: RecordedRequest) =
        request.getHeader("Authorization")?.removePrefix("Bearer ")?.trim() ?: request.requestUrl?.queryParameter("token")

    private fun signal(request: RecordedRequest, orderId: String): MockResponse {
        data.userOfToken(bearer(request)) ?: return error(401, "Not authenticated")
        val path = data.applySignal(orderId, body(request))
            ?: return ok(buildJsonObject { put("success", false); put("deliveryStatus", "failed"); put("error", "No such order") })
        return ok(buildJsonObject { put("success", true); put("deliveryStatus", "success"); put("signalPath", path) })
    }

    /**
     * Reads a board command from the transcript: the verb (recall, start [all], bump, complete/done/ready) and its
     * target (all, newest/last, order <n> among the held orders, or the menu items of the request named in it; several
     * items come back as candidates). A command for every order asks to be confirmed.
     */
    private fun voice(request: RecordedRequest): MockResponse {
        data.userOfToken(bearer(request)) ?: return error(401, "Not authenticated")
        val body = body(request)
        val text = body.str("transcript")?.lowercase() ?: return error(400, "No transcript")
        val words = text.split(Regex("[^\\p{L}\\p{N}]+")).filter { it.isNotEmpty() }
        val intent = when {
            "recall" in words -> "recall"
            "start" in words && "all" in words -> "start_all"
            "start" in words -> "start"
            "bump" in words -> "bump"
            words.any { it == "complete" || it == "done" || it == "ready" } -> "complete"
            else -> return ok(buildJsonObject { put("action", "answer"); put("error", "No board command in: $text") })
        }
        val number = words.zipWithNext().firstOrNull { it.first == "order" }?.second?.takeIf { n -> n.all { it.isDigit() } }
        val items = (body["menuData"] as? JsonArray).orEmpty().flatMap { category ->
            (category.jsonObject["items"] as? JsonArray).orEmpty().map { category.jsonObject.str("name") to it.jsonObject }
        }.filter { (_, item) -> item.str("name").orEmpty().lowercase().split(' ').any { it.length > 2 && it in words } }
        if (number != null && data.orderFiles().none { runCatching { json.parseToJsonElement(it.readText()).jsonObject.str("orderNumber") }.getOrNull() == number }) {
            return ok(buildJsonObject { put("action", "answer"); put("error", "No order $number") })
        }
        val target = when {
            number != null -> "order:$number"
            items.size == 1 -> "item:${items[0].second.str("name")}"
            items.size > 1 -> null
            "all" in words -> "all"
            "newest" in words || "last" in words -> "newest"
            else -> "oldest"
        }
        return ok(buildJsonObject {
            put("action", "app_intent")
            put("intent", intent)
            target?.let { put("target", it) }
            put("answer", listOfNotNull(intent, target).joinToString(" "))
            if (items.size > 1) put("candidates", buildJsonArray {
                for ((category, item) in items) add(buildJsonObject {
                    put("itemId", item.str("id")); put("itemName", item.str("name")); put("categoryName", category)
                })
            })
            if (target == "all" || intent == "start_all") {
                put("confirm", true)
                put("confirmation", "$intent: every order?")
            }
        })
    }

    private fun socket(request: RecordedRequest): MockResponse {
        data.userOfToken(bearer(request)) ?: return error(401, "Not authenticated")
        return MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                sockets += webSocket
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                val message = runCatching { json.parseToJsonElement(text).jsonObject }.getOrNull() ?: return
                val payload = message["data"] as? JsonObject ?: return
                if (message.str("type") == "itemStatuses") data.applySignal(payload.str("orderId").orEmpty(), payload)
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                sockets -= webSocket
                webSocket.close(1000, null)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                sockets -= webSocket
            }
        })
    }

    private fun orderStamps(): Map<File, Int> = data.orderFiles().associateWith { it.readText().hashCode() }

    /** Tells every open socket about order files that changed since the last look. */
    private fun pushChanges() {
        val now = orderStamps()
        val changed = now.filter { (file, stamp) -> seen[file] != stamp }.keys.map { it to "order.updated" } +
            (seen.keys - now.keys).map { it to "order.deleted" }
        seen = now
        for ((file, type) in changed) {
            val message = buildJsonObject {
                put("type", type)
                put("data", buildJsonObject {
                    put("orderId", file.name.removeSuffix(".order.json"))
                    put("locationId", file.parentFile.name)
                })
            }.toString()
            sockets.forEach { it.send(message) }
        }
    }

    private fun ok(body: JsonElement) = MockResponse().setBody(body.toString()).setHeader("Content-Type", "application/json")

    private fun error(status: Int, message: String) =
        MockResponse().setResponseCode(status).setBody(buildJsonObject { put("error", message) }.toString())
            .setHeader("Content-Type", "application/json")

    companion object {
        private var running: StandInBackend? = null

        /**
         * Serves [dataDir] on 127.0.0.1 and points the app at it: sets `kds.backend` (hosts) and
         * `kds.data` (the Amplify stand-in's accounts and storage). Returns the base URL.
         */
        @Synchronized
        fun start(dataDir: File = exampleCopy()): String {
            stop()
            val backend = StandInBackend(BackendData(dataDir))
            backend.server.dispatcher = backend
            backend.server.start(InetAddress.getByName("127.0.0.1"), 0)
            backend.watcher.scheduleWithFixedDelay({ runCatching { backend.pushChanges() } }, 200, 200, TimeUnit.MILLISECONDS)
            running = backend
            val base = backend.server.url("/").toString().removeSuffix("/")
            System.setProperty("kds.data", dataDir.path)
            System.setProperty("kds.backend", base)
            return base
        }

        @Synchronized
        fun stop() {
            running?.let {
                it.watcher.shutdownNow()
                it.sockets.forEach { s -> s.close(1001, "server stopped") }
                it.server.shutdown()
            }
            running = null
            System.clearProperty("kds.backend")
        }

        /** A fresh copy of the example data folder (stubs/backend/data), which runs may change. */
        fun exampleCopy(): File {
            val target = Files.createTempDirectory("kds-data").toFile()
            File("stubs/backend/data").copyRecursively(target, overwrite = true)
            return target
        }
    }
}
