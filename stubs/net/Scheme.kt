// Stand-in for smithy-kotlin's URL scheme: its name and default port
package net

data class Scheme(val protocolName: String, val defaultPort: Int)
