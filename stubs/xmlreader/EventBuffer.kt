// Stand-in for serde-xml's lexing stream reader: tokens read ahead wait in pending
package xmlreader

import containers.RingDeque
import xml.XmlToken

class EventBuffer(val tokenizer: tokenizer.Tokenizer) {
    val pending = RingDeque<XmlToken>()

    fun poll(): XmlToken? = if (pending.isEmpty()) tokenizer.nextEvent() else pending.removeFirst()
}
