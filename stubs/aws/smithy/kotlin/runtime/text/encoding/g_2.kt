// Stands in for smithy-kotlin's PercentEncoding under its R8 name; g hands on to the real UserInfo encoding.
package aws.smithy.kotlin.runtime.text.encoding

import aws.smithy.kotlin.runtime.InternalApi

@OptIn(InternalApi::class)
class g_2 private constructor(private val encoding: Encoding) {
    fun encodableFromEncoded(encoded: String): Encodable = encoding.encodableFromEncoded(encoded)

    companion object {
        val g = g_2(PercentEncoding.UserInfo)
    }
}
