/*
 * Builds a kotlinx Json instance from a builder lambda, such as those in JsonConfig.
 */
package app.encoding

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

object JsonFactory {
    fun create(config: JsonBuilder.() -> Unit): Json = Json(builderAction = config)
}

typealias JsonInstances = JsonFactory
