package voice

import kotlinx.serialization.json.JsonBuilder

// Settings applied to the Json instance used for the voice backend.
internal val DEFAULT: JsonBuilder.() -> Unit = {
    c = true
    b = false
    a = false
    d = true
}
