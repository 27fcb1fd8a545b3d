/*
 * Posts an order's item status change to the backend and turns the reply into a SignalResult.
 * signal fetches an id token and sends the JSON body with it as a bearer header on the IO
 * dispatcher. It then reads the optional success, deliveryStatus, signalPath and error fields from
 * the reply.
 */
package app.kds.data

import app.auth.QrSessionRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** Sends item status changes of an order (a "signal") to the backend. */
class OrderApi(private val store: QrSessionRepository) {
    private val client = HttpClientFactory.create()

    /** Any failure, the network's included, comes back as an unsuccessful result; a cancelled caller stays cancelled. */
    suspend fun signal(locationId: String, orderId: String, body: JsonObject): SignalResult = runCatching {
        // A token fetch that throws also ends up in getOrElse as a failed result.
        val token = store.getIdToken()
        val request = Request.Builder().url("https://api.service.example/orders/$orderId/signal")
            .header("Authorization", "Bearer $token")
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        withContext(Dispatchers.IO) {
            // use closes the response once the result is built.
            client.newCall(request).execute().use { response ->
                val root = runCatching { Json.parseToJsonElement(response.body?.string().orEmpty()).jsonObject }.getOrNull()
                fun text(key: String) = (root?.get(key) as? JsonPrimitive)?.contentOrNull
                // Success needs a 2xx status and no explicit false in success; a missing or
                // unparsable body does not count against it. For example, a 200 with an empty body
                // gives ok true with deliveryStatus "success".
                val ok = response.isSuccessful && (root?.get("success") as? JsonPrimitive)?.booleanOrNull != false
                // On failure the server's error text is used first; otherwise the message names
                // the HTTP code and the location and order.
                SignalResult(ok, text("deliveryStatus") ?: if (ok) "success" else "failed", text("signalPath"), if (ok) null else text("error") ?: "HTTP ${response.code} for $locationId/$orderId")
            }
        }
    }.getOrElse { if (it is CancellationException) throw it else SignalResult(false, "failed", null, it.message ?: it.toString()) }
}
