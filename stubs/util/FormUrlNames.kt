// Stands in for smithy-kotlin form-url helpers: a field's serial name and form-url percent-encoding.
package util

import app.holder2.SerialNameTrait
import serde.FieldDescriptor
import java.net.URLEncoder

object FormUrlNames {
    @JvmStatic
    fun serialName(descriptor: FieldDescriptor): String =
        descriptor.traits.filterIsInstance<SerialNameTrait>().firstOrNull()?.name
            ?: error("no serial name for field ${descriptor.index}")

    /** RFC 3986 encoding: unreserved characters stay, everything else is %XX of its UTF-8 bytes. */
    @JvmStatic
    fun encode(value: String): String =
        URLEncoder.encode(value, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~")
}
