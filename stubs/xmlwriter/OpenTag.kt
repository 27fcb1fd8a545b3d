// Stand-in for serde-xml's writer tree: an open tag with its children, and a text node
package xmlwriter

import xml.QualifiedName

class OpenTag(val tag: QualifiedName) {
    val children = mutableListOf<Any>()

    fun writeTo(out: StringBuilder) {
        out.append('<').append(tag).append('>')
        for (child in children) {
            when (child) {
                is OpenTag -> child.writeTo(out)
                is TextNode -> child.writeTo(out)
            }
        }
        out.append("</").append(tag).append('>')
    }
}

class TextNode(val text: String) {
    fun writeTo(out: StringBuilder) {
        for (c in text) {
            when (c) {
                '&' -> out.append("&amp;")
                '<' -> out.append("&lt;")
                '>' -> out.append("&gt;")
                else -> out.append(c)
            }
        }
    }
}
