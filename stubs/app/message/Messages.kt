// Stand-ins for a message-stream library's entry factory (renamed): each map entry is paired with the transform and codecs of one direction.
package app.message

class MessageFactory(
    @JvmField val clientTransform: (Any?) -> Any?,
    @JvmField val serverTransform: (Any?) -> Any?,
    @JvmField val clientCodec: Any?,
    @JvmField val serverCodec: Any?,
)

data class MessageEntry(val entry: Map.Entry<*, *>, val transform: (Any?) -> Any?, val decoder: Any?, val encoder: Any?)
