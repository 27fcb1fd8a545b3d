// Stand-in for smithy-kotlin's request endpoint (scheme, host, port).
package I4

import H4.Scheme

class Endpoint(val scheme: Scheme, val host: String, val port: Int = scheme.defaultPort)
