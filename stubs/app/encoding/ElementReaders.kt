// Stand-in for serde-xml's sub-tree reader factory: a reader of the children of one start element
package app.encoding

import imaging.ElementQueue
import xml.StartElement
import xmlreader.EventBuffer

object ElementReaders {
    fun forElement(start: StartElement, buffer: EventBuffer): ElementQueue? = ElementQueue().apply {
        monitor = start
        queue = buffer
    }
}
