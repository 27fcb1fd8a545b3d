package app.kds.data

import kotlinx.serialization.json.JsonBuilder

/** Json settings of the repositories. Both readers skip keys they do not know. */
object JsonConfig {
    val jsonConfig: JsonBuilder.() -> Unit = { ignoreUnknownKeys = true }
    val prettyConfig: JsonBuilder.() -> Unit = {
        ignoreUnknownKeys = true
        prettyPrint = true
    }
    val strictConfig: JsonBuilder.() -> Unit = {}
}
