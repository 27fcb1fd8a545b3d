/*
 * Posts a VoiceRequest as JSON to the voice backend and decodes the reply into a VoiceResponse.
 * The ResourceHolder slots are cast by position: primary gives the id token, secondary serves as
 * the Json for both directions, and tertiary is the HTTP client. Every failure surfaces as an
 * AssistantException with a short code.
 */
package voice

import app.auth.QrSessionRepository
import app.support.ResourceHolder
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import t3.VoiceLog

class SendVoiceRequest(private val services: ResourceHolder, private val voiceRequest: VoiceRequest) {
    suspend operator fun invoke(): VoiceResponse {
        // Any exception here, including a failed cast, and a null token both become not_signed_in.
        val token = runCatching { (services.primary as QrSessionRepository).getIdToken() }.getOrNull()
            ?: throw AssistantException("not_signed_in")

        val body = (services.secondary as Json)
            .encodeToString(VoiceRequest.serializer(), voiceRequest)
            .toRequestBody("application/json".toMediaType())

        val request = Request.Builder()
            .url("https://api.voice-backend.example/voice-assistant")
            .header("Authorization", "Bearer $token")
            .method("POST", body)
            .build()

        // execute blocks the calling thread. use closes the response on every path, including the
        // throws below.
        return (services.tertiary as OkHttpClient).newCall(request).execute().use { response ->
            val text = response.body?.string().orEmpty()

            // For example, a 401 logs at most 200 body characters and throws backend_401.
            if (!response.isSuccessful) {
                VoiceLog.httpError(response.code, text.take(200))
                throw AssistantException("backend_${response.code}")
            }

            // A body that fails to decode is logged, truncated to 200 characters, and rethrown as
            // bad_response.
            runCatching {
                (services.secondary as Json).decodeFromString(VoiceResponse.serializer(), text)
            }.getOrElse {
                VoiceLog.debug(text.take(200))
                throw AssistantException("bad_response")
            }
        }
    }
}
