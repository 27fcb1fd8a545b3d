// Stand-in for datatransport's TransportContext, runtime and Transport.
package x5

import u5.Encoding
import u5.Priority
import u5.Transformer

/** Where events go: the backend name, its extras and the priority. */
class DeliveryContext(val backendName: String?, val extras: ByteArray?, val priority: Priority)

class DeliveryRuntime

/** Sends events of one encoding, turned into bytes by the transformer, to one context. */
class Transport(
    val context: DeliveryContext,
    val encoding: Encoding,
    val transformer: Transformer,
    val runtime: DeliveryRuntime
)
