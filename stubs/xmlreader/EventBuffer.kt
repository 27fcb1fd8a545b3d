// Stand-in for serde-xml's lexing stream reader: tokens read ahead wait in pending
package xmlreader

import app.holder2.TypedHolder
import containers.RingDeque
import xml.XmlToken

class EventBuffer(val tokenizer: TypedHolder) {
    val pending = RingDeque<XmlToken>()

    fun poll(): XmlToken? = if (pending.isEmpty()) tokenizer.nextEvent() else pending.removeFirst()
}
