// Stand-in for Compose foundation's LazyGridMeasuredItem (obfuscated).
package b0

class w_2(
    /** Key. */
    @JvmField val b: Any,
    /** Vertical. */
    @JvmField val c: Boolean,
    /** Mirrored along the main axis. */
    @JvmField val e: Boolean,
    /** Placeables. */
    @JvmField val g: List<S0.U_2>,
    /** Visual offset. */
    @JvmField val h: Long,
    /** The placement animator. */
    @JvmField val j: Animator,
) {
    /** Main-axis layout size, Int.MIN_VALUE until positioned. */
    @JvmField
    var m = Int.MIN_VALUE
    /** Offset. */
    @JvmField
    var n = 0L

    class Animator(@JvmField val X: Any?)
}
