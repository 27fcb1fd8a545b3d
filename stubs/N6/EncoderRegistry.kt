// Stand-in for firebase-encoders' EncoderConfig: registers an encoder for a type.
package N6

import M6.ValueEncoder

interface EncoderRegistry {
    fun register(type: Class<*>, encoder: ValueEncoder): EncoderRegistry
}
