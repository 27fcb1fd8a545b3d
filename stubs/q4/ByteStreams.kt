// Stand-in for smithy-kotlin's ByteStream and its source-backed kind
package q4

abstract class b_2

/** Byte stream read from a source: a() length, b() one-shot, c() the source. */
abstract class a_2 : b_2() {
    abstract fun a(): Long?

    abstract fun b(): Boolean

    abstract fun c(): E4.G_2
}
