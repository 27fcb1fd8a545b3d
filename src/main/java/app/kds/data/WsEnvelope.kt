/*
 * Serializable envelope pairing an optional type string with data kept as an untyped JsonElement
 * tree.
 */
package app.kds.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class WsEnvelope(val type: String? = null, val data: JsonElement? = null)
