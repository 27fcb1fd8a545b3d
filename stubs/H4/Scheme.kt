// Stand-in for smithy-kotlin's URL Scheme.
package H4

class Scheme private constructor(val protocolName: String, val defaultPort: Int) {
    override fun toString() = protocolName

    /**
     * Only http and https here; smithy-kotlin also defines ws and wss.
     */
    companion object {
        @JvmField val plain = Scheme("http", 80)
        @JvmField val secure = Scheme("https", 443)
    }
}
