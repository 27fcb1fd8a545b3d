package net.jalvovia

import app.kds.ticket.z3_2

/** String values builder; [kind] 1 is the headers builder and prints its entries. */
@Suppress("UNCHECKED_CAST")
class HeadersBuilder(val kind: Int) : B6.h_2(4), c5.d_2 {

    /** Used for copies; the flag is ignored. */
    constructor(kind: Int, fromCopy: Boolean) : this(kind)

    /** Builds the values collected so far. */
    fun build(): BuiltHeaders = BuiltHeaders(W as Map<String, List<String>>)

    /**
     * Copies the current values through z3_2.a into a fresh builder. Kind 0 stays 0 and every
     * other kind becomes 1.
     */
    override fun e(): Any {
        val map = z3_2.a(W as Map<String, List<String>>)
        val builder: B6.h_2 = when (kind) {
            0 -> HeadersBuilder(0, false)
            else -> HeadersBuilder(1, false)
        }
        (builder.W as MutableMap<Any?, Any?>).putAll(map)
        return builder
    }

    override fun toString(): String = when (kind) {
        // Only kind 1 prints its entries. Other kinds fall back to the inherited text.
        1 -> "HeadersBuilder " + (W as Map<*, *>).entries + " "
        else -> super.toString()
    }
}
