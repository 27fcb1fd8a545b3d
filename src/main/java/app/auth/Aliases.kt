package app.auth

import kotlinx.serialization.json.JsonBuilder

/** The name the app services give the session store. */
typealias SessionStore = QrSessionRepository

/** Settings of the Json instance that stores the session. */
internal val SessionJsonSettings: JsonBuilder.() -> Unit = { ignoreUnknownKeys = true }
