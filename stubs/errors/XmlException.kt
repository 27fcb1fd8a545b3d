// Stand-in for serde-xml's XML generation error
package errors

class XmlException(message: String, flags: Int) : RuntimeException(message)
