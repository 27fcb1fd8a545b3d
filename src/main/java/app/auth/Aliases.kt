package app.auth

import kotlinx.serialization.json.JsonBuilder

/** The name the app services give the session store. */
typealias SessionStore = QrSessionRepository

typealias Log2 = app.logging.Log2

/** Settings of the Json instance that stores the session. */
internal val YJsonSettings: JsonBuilder.() -> Unit = { ignoreUnknownKeys = true }
