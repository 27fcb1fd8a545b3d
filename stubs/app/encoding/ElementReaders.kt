// Stand-in for serde-xml's sub-tree reader factory: a reader of the children of one start element
package app.encoding

import xml.BeginElement
import imaging.ElementQueue
import xmlreader.EventBuffer

object ElementReaders {
    fun forElement(start: BeginElement, buffer: EventBuffer): ElementQueue? = ElementQueue().apply {
        monitor = start
        queue = buffer
    }
}
