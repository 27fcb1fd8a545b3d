// Stands in for smithy-kotlin serde-xml's XmlToken and its kinds.
package xml

data class QualifiedName(val local: String, val prefix: String?) {
    override fun toString() = if (prefix == null) local else "$prefix:$local"
}

data class Namespace(val uri: String, val prefix: String?)

abstract class XmlToken {
    abstract val depth: Int
}

data class BeginElement(override val depth: Int, val name: QualifiedName, val attributes: Map<QualifiedName, String>,
        val nsDeclarations: List<Namespace>) : XmlToken()

data class EndElement(override val depth: Int, val name: QualifiedName) : XmlToken()

data class TextToken(override val depth: Int, val value: String?) : XmlToken()

// The names imaging/ElementQueue.kt reads the same tokens under.
