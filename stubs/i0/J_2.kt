// Stand-ins for Compose foundation's TextFieldPreparedSelection and its state (obfuscated): f selection (start high, end low), g text.
package i0

class K_2 {
    /** The cached horizontal position for vertical moves. */
    @JvmField var a: Float? = null
}

class J_2(value: i1.v_2, mapping: i1.OffsetMapping, layout: g0.v0_2.Layout?, state: K_2) {
    @JvmField var f: Long = value.b
    @JvmField var g: i1.AnnotatedText = value.a

    fun start() = (f ushr 32).toInt()

    fun end() = f.toInt()

    fun moveTo(offset: Int) {
        val at = offset.coerceIn(0, g.W.length).toLong()
        f = (at shl 32) or at
    }

    /** Moves the cursor by [by]; a selection collapses to the side moved to. */
    fun move(by: Int) = when {
        start() == end() -> moveTo(end() + by)
        by < 0 -> moveTo(minOf(start(), end()))
        else -> moveTo(maxOf(start(), end()))
    }
}
