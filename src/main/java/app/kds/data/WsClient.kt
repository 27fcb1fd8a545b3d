/*
 * Keeps a websocket to the live sync endpoint open and republishes its decoded messages. running
 * must be set true before connect, or the loop never starts. Each pass publishes Connecting, gets
 * an id token and opens a socket whose listener updates status and emits envelopes. It then
 * suspends until the socket closes or fails. A missing token or a 401 or 403 failure ends the loop
 * with AuthFailed; any other ending waits three seconds and retries.
 */
package app.kds.data

import app.auth.QrSessionRepository
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.json.Json
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * Live sync: a websocket that pushes [WsEnvelope] messages about order changes. Reconnects while
 * [running]; the URL is the system property `kds.ws.url`.
 */
class WsClient(private val store: QrSessionRepository) {
    private val state = MutableStateFlow(WsState.Disconnected)
    val status: StateFlow<WsState> = state.asStateFlow()
    /**
     * With 64 envelopes buffered for a slow collector, tryEmit returns false and the message is
     * lost, which keeps the socket thread from blocking.
     */
    private val incoming = MutableSharedFlow<WsEnvelope>(extraBufferCapacity = 64)
    val messages: SharedFlow<WsEnvelope> = incoming.asSharedFlow()
    @Volatile var running = false
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val client = HttpClientFactory.create()
    private val json = Json { ignoreUnknownKeys = true }
    @Volatile private var socket: WebSocket? = null

    /** Connects and stays connected until [stop]; an auth refusal ends the loop. */
    suspend fun connect() {
        while (running) {
            state.value = WsState.Connecting
            // A token fetch that throws counts as no token.
            val token = runCatching { store.getIdToken() }.getOrNull()
            if (token.isNullOrBlank()) {
                state.value = WsState.AuthFailed
                return
            }
            // Completed once per socket with whether the server refused the credentials. Later
            // completions are ignored, so onClosing followed by onClosed reports only once.
            val closed = CompletableDeferred<Boolean>()
            val url = System.getProperty("kds.ws.url") ?: "wss://api.service.example/ws"
            val request = Request.Builder().url(url).header("Authorization", "Bearer $token").build()
            socket = client.newWebSocket(request, object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: Response) {
                    state.value = WsState.Connected
                }

                override fun onMessage(webSocket: WebSocket, text: String) {
                    // Text that fails to decode as a WsEnvelope is dropped.
                    runCatching { json.decodeFromString(WsEnvelope.serializer(), text) }.onSuccess { incoming.tryEmit(it) }
                }

                override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                    // Answering with a normal close finishes the closing handshake, after which
                    // onClosed arrives.
                    webSocket.close(1000, null)
                    closed.complete(false)
                }

                override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                    closed.complete(false)
                }

                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                    // Only a 401 or 403 response counts as a refusal; network errors, with no
                    // response, lead to a retry.
                    closed.complete(response?.code == 401 || response?.code == 403)
                }
            })
            val refused = closed.await()
            socket = null
            state.value = if (refused) WsState.AuthFailed else WsState.Disconnected
            if (refused) return
            // After stop the delay is skipped, so the loop exits at once.
            if (running) delay(3_000)
        }
    }

    fun stop() {
        running = false
        // Closing fires the listener callbacks that complete closed, so a suspended connect
        // resumes, finds running false and returns.
        socket?.close(1000, null)
        socket = null
        state.value = WsState.Disconnected
    }
}
