// Stand-in for firebase-encoders' object encoder types and their error.
package M6

import app.kds.ticket.EncoderContext

/** Anything registered with an encoder registry. */
interface ValueEncoder

/** Writes one value into the context's output. */
fun interface Encoder : ValueEncoder {
    fun encode(value: Any?, context: EncoderContext)
}

class EncodingException(message: String) : RuntimeException(message)
