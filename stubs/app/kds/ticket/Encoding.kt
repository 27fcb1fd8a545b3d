// Stand-in for firebase-encoders-proto's encoder context, fallback encoder and message type.
package app.kds.ticket

import M6.Encoder
import M6.EncodingException
import M6.ValueEncoder
import java.io.OutputStream

/** The output and the encoders a message encoder may hand nested values to. */
class EncoderContext(
    val stream: OutputStream,
    val objectEncoders: Map<Any?, Any?>,
    val valueEncoders: Map<Any?, Any?>,
    val fallback: ValueEncoder
)

object Encoders {
    /** Used for a type with no encoder of its own: it refuses the value. */
    @JvmField val fallback: ValueEncoder = Encoder { value, _ ->
        throw EncodingException("Couldn't find encoder for type " + value?.javaClass?.canonicalName)
    }
}

/** A message the protobuf encoder writes. */
open class Message
