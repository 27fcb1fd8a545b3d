// Stands in for smithy-kotlin's URL form encoding: a value made from its decoded or its encoded form.
package encoding

import java.net.URLDecoder
import java.net.URLEncoder

object QueryEncoding {
    fun encodableFromDecoded(decoded: String) = EncodedValue(decoded, URLEncoder.encode(decoded, "UTF-8").replace("+", "%20"))

    fun encodableFromEncoded(encoded: String) = EncodedValue(URLDecoder.decode(encoded, "UTF-8"), encoded)
}
