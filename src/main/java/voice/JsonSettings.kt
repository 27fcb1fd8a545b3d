@file:OptIn(ExperimentalSerializationApi::class)

package voice

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.JsonBuilder

// Settings applied to the Json instance used for the voice backend.
internal val DEFAULT: JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
    explicitNulls = false
    encodeDefaults = false
    isLenient = true
}
