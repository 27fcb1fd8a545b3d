package app.kds.data

import app.encoding.JsonInstances
import java.security.SecureRandom

/**
 * Generates IDs in the form `{timestamp_ms}_{random_5}`.
 *
 * The 5-character random suffix uses Base36 (A–Z, 0–9).
 */
object IdGenerator {
    val random = SecureRandom()
    val json = JsonInstances.create(JsonConfig.strictConfig)

    fun newId(): String {
        val timestamp = System.currentTimeMillis()
        // Base36 manually: 36 chars = 0-9 + A-Z
        val chars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ"
        // Five draws from 36 chars give 36^5 = 60,466,176 possible suffixes per millisecond.
        val rand5 = (0 until 5).map { chars[random.nextInt(36)] }.joinToString("")
        // For example "1234_0K7QZ".
        return "${timestamp}_$rand5"
    }
}
