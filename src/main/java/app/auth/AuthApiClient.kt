/*
 * Signs a user in against the backend, either with email and password or with a login code and
 * optional PIN, and turns the JSON reply into an AuthResult. Both paths read the body once and map
 * error statuses to LoginFailure, NotConnectedResult or ErrorResult. A successful reply must hold
 * authResult.tokens. Identity fields then come from the ID token payload through decodeClaims.
 * Each path then calls federateToIdentityPool, then saveSession, and returns SuccessResult with
 * that QrSession, so a throw from federation leaves nothing saved.
 */
package app.auth

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import app.kds.data.HttpClientFactory
import app.logging.KdsLog
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.TimeUnit

/** Base URL of the email/password login endpoint. */
internal const val API_BASE_URL = "https://api.service.example/"

internal class AuthApiClient(private val authService: QrSessionRepository) {
    /**
     * One client serves every call. callTimeout caps the whole exchange, body read included, at 20
     * seconds.
     */
    private val httpClient =
        OkHttpClient
            .Builder()
            .callTimeout(20, TimeUnit.SECONDS)
            .addInterceptor(HttpClientFactory.backendHost)
            .build()

    /**
     * The same instance parses response bodies and JWT payloads in decodeClaims.
     */
    private val json = Json { ignoreUnknownKeys = true }

    suspend fun login(
        email: String,
        password: String,
    ): AuthResult {
        val body =
            buildJsonObject {
                // Only the email is trimmed; the password is sent exactly as typed, so surrounding
                // spaces count.
                put("email", email.trim())
                put("password", password)
            }.toString()
        val request =
            Request
                .Builder()
                .url("${API_BASE_URL}auth/login")
                .post(body.toRequestBody("application/json".toMediaType()))
                .build()

        // The call and the body read run on the IO dispatcher, as in codeLogin.
        return withContext(Dispatchers.IO) { httpClient.newCall(request).execute() }.use { response ->
            val text = withContext(Dispatchers.IO) { response.body?.string().orEmpty() }
            // A body that is not a JSON object yields null, so error branches fall back to fixed
            // messages and a 2xx reply returns "Invalid auth response".
            val root = runCatching { json.parseToJsonElement(text).jsonObject }.getOrNull()
            if (!response.isSuccessful) {
                // toString on a JSON string keeps its quotes, which trim strips: "Bad login"
                // becomes Bad login. A non-string error value is kept as its JSON text.
                val errorText =
                    root?.get("error")
                        ?.toString()
                        ?.trim('"')
                        .orEmpty()
                return when (response.code) {
                    401 -> LoginFailure.AccountLocked
                    403 -> LoginFailure.AccessDenied
                    409 -> ErrorResult(errorText.ifBlank { "Account lockout active" })
                    404 -> LoginFailure.AccountNotFound
                    else -> {
                        val message = errorText.ifBlank { "Unable to connect. Check your credentials and connection." }
                        ErrorResult(message)
                    }
                }
            }
            // jsonObject throws IllegalArgumentException if authResult or tokens is present but
            // not an object, rather than returning ErrorResult.
            val authResult = root?.get("authResult")?.jsonObject ?: return ErrorResult("Invalid auth response")
            val tokens = authResult["tokens"]?.jsonObject ?: return ErrorResult("Invalid auth response")
            // JSON null is still an element here, so a key present with value null also counts as
            // a challenge; a challenge reply without tokens gets "Invalid auth response" instead.
            if (authResult["challengeName"] != null) {
                return ErrorResult("Password expired or new password required")
            }

            // Missing tokens become empty strings; an empty ID token then makes decodeClaims
            // throw, because splitting yields one part.
            val idToken = tokens["IdToken"]?.jsonPrimitive?.content.orEmpty()
            val accessToken = tokens["AccessToken"]?.jsonPrimitive?.content.orEmpty()
            val refreshToken = tokens["RefreshToken"]?.jsonPrimitive?.content
            val user = root["user"]?.jsonObject
            // Falls back to the email as submitted, before trimming.
            val emailFromResp = user?.get("email")?.jsonPrimitive?.content ?: email
            val claims = decodeClaims(idToken)
            val sub = claims["sub"]?.jsonPrimitive?.content.orEmpty()
            // error() throws IllegalStateException, which leaves login as an exception, not as an
            // ErrorResult.
            val clientId = claims["aud"]?.jsonPrimitive?.content
                ?: error("Cognito ID token missing 'aud' claim")
            val iss = claims["iss"]?.jsonPrimitive?.content
            // The pool id is the last path segment of the issuer, so an issuer ending in /pool-a
            // gives pool-a; a trailing slash gives a blank value and throws.
            val userPoolId = iss?.substringAfterLast('/')?.takeIf { it.isNotBlank() }
                ?: throw IllegalArgumentException("Cognito ID token missing/invalid 'iss' claim")

            authService.federateToIdentityPool(idToken, userPoolId)

            val session =
                QrSession(
                    idToken = idToken,
                    accessToken = accessToken,
                    refreshToken = refreshToken,
                    userPoolId = userPoolId,
                    clientId = clientId,
                    email = emailFromResp,
                    sub = sub,
                )
            authService.saveSession(session)
            SuccessResult(session)
        }
    }

    suspend fun codeLogin(
        code: String,
        pin: String?,
    ): AuthResult =
        withContext(Dispatchers.IO) {
            val body =
                buildJsonObject {
                    // The code is uppercased before sending, and pin is left out entirely when
                    // null or blank.
                    put("code", code.uppercase())
                    if (!pin.isNullOrBlank()) {
                        put("pin", pin)
                    }
                }.toString()
            // A local extension lets both requests share the same prepared body.
            fun Request.Builder.postBody() =
                post(body.toRequestBody("application/json".toMediaType()))
            var resp = httpClient.newCall(
                Request.Builder().url("https://api.service.example/auth/login-code").postBody().build()
            ).execute()
            // Only a 404 triggers the second host. The first response is closed before its
            // connection is abandoned, and a 404 from the second host maps to CodeNotFound below.
            if (resp.code == 404) {
                resp.close()
                KdsLog.e { "Primary API 404 for login-code, falling back to legacy host" }
                resp = httpClient.newCall(
                    Request.Builder().url("https://legacy-api.service.example/production/auth/login-code").postBody().build()
                ).execute()
            }
            resp.use { response ->
                val text = response.body?.string().orEmpty()
                val root = runCatching { json.parseToJsonElement(text).jsonObject }.getOrNull()
                if (!response.isSuccessful) {
                    val errorText =
                        root?.get("error")
                            ?.toString()
                            ?.trim('"')
                            .orEmpty()
                    // For 401, a message mentioning "pin" means PinRequired when no PIN was sent
                    // and InvalidPin when one was; any other 401 text becomes ErrorResult.
                    return@withContext when (response.code) {
                        401 ->
                            when {
                                // An error mentioning the PIN means it is missing or wrong.
                                errorText.contains("pin", ignoreCase = true) ->
                                    if (pin.isNullOrBlank()) {
                                        LoginFailure.PinRequired
                                    } else {
                                        LoginFailure.InvalidPin
                                    }

                                else ->
                                    ErrorResult(errorText.ifBlank { "Authentication failed" })
                            }

                        // Carries the code as the caller passed it, not the uppercased form that
                        // was sent.
                        409 -> NotConnectedResult(code)
                        403 -> LoginFailure.AccountLocked
                        // Unknown login code
                        404 -> LoginFailure.CodeNotFound
                        // Any other status: surface the server's error text, or the status code.
                        else -> ErrorResult(errorText.ifBlank { "Login failed (${response.code})" })
                    }
                }
                val authResult = root?.get("authResult")?.jsonObject ?: return@withContext ErrorResult("Invalid auth response")
                val tokens = authResult["tokens"]?.jsonObject ?: return@withContext ErrorResult("Invalid auth response")
                if (authResult["challengeName"] != null) {
                    return@withContext ErrorResult("Account requires setup. Use email/password.")
                }

                // Unlike login, a missing ID or access token throws NullPointerException here
                // instead of becoming an empty string.
                val idToken = tokens["IdToken"]!!.jsonPrimitive.content
                val accessToken = tokens["AccessToken"]!!.jsonPrimitive.content
                val refreshToken = tokens["RefreshToken"]?.jsonPrimitive?.content
                val user = root["user"]?.jsonObject
                val email = user?.get("email")?.jsonPrimitive?.content.orEmpty()
                val claims = decodeClaims(idToken)
                val sub = claims["sub"]?.jsonPrimitive?.content.orEmpty()
                val clientId = claims["aud"]?.jsonPrimitive?.content
                    ?: "YOUR_COGNITO_CLIENT_ID"
                val iss = claims["iss"]?.jsonPrimitive?.content
                // A missing or blank issuer segment falls back to the fixed string rather than
                // throwing.
                val userPoolId = iss?.substringAfterLast('/').orEmpty().ifBlank { "YOUR_USER_POOL_ID" }

                authService.federateToIdentityPool(idToken, userPoolId)

                // Parse optional fields returned at the top level of the response.
                val targetPage = root["targetPage"]?.jsonPrimitive?.content
                // Only the exact strings true and false parse; "True" or "1" gives false.
                val restrictNavigation = root["restrictNavigation"]?.jsonPrimitive
                    ?.content?.toBooleanStrictOrNull() ?: false
                // A non-array value gives null. Non-primitive entries and blank strings are
                // dropped, and an empty result becomes null. A JSON null entry is a primitive
                // whose content is the text null, so it is kept.
                val orderStatusFilters = (root["orderStatusFilter"] as? kotlinx.serialization.json.JsonArray)
                    ?.mapNotNull { (it as? kotlinx.serialization.json.JsonPrimitive)?.content }
                    ?.filter { it.isNotBlank() }
                    ?.ifEmpty { null }

                val session =
                    QrSession(
                        idToken = idToken,
                        accessToken = accessToken,
                        refreshToken = refreshToken,
                        userPoolId = userPoolId,
                        clientId = clientId,
                        email = email,
                        sub = sub,
                        targetPage = targetPage,
                        restrictNavigation = restrictNavigation,
                        orderStatusFilters = orderStatusFilters,
                    )
                authService.saveSession(session)
                SuccessResult(session)
            }
        }

    // Decode JWT claims without verification
    internal fun decodeClaims(token: String): JsonObject {
        // For "a.b.c" only b, the payload segment, is decoded; fewer than two segments throw
        // IllegalArgumentException.
        val parts = token.split('.')
        if (parts.size < 2) throw IllegalArgumentException("Invalid JWT")
        val base64Url = parts[1]
        // URL_SAFE with NO_PADDING accepts the unpadded base64url alphabet that JWT segments use.
        val bytes = android.util.Base64.decode(base64Url, android.util.Base64.URL_SAFE or android.util.Base64.NO_PADDING or android.util.Base64.NO_WRAP)
        // Bytes are turned into text with the platform default charset.
        val payload = String(bytes)
        return json.parseToJsonElement(payload).jsonObject
    }
}
