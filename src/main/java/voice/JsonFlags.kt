@file:OptIn(ExperimentalSerializationApi::class)

package voice

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.JsonBuilder

// The JsonBuilder flags under the short names DEFAULT sets, in JsonBuilder's order.
internal var JsonBuilder.a: Boolean
    get() = encodeDefaults
    set(value) { encodeDefaults = value }

internal var JsonBuilder.b: Boolean
    get() = explicitNulls
    set(value) { explicitNulls = value }

internal var JsonBuilder.c: Boolean
    get() = ignoreUnknownKeys
    set(value) { ignoreUnknownKeys = value }

internal var JsonBuilder.d: Boolean
    get() = isLenient
    set(value) { isLenient = value }
