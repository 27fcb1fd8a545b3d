// Stand-in for Compose's Placeable (obfuscated): size, apparent offset and placeAt.
package S0

open class U_2 {
    @JvmField
    var W = 0
    @JvmField
    var X = 0
    /** Apparent-to-real offset, x in the high 32 bits. */
    @JvmField
    var a0 = 0L
    @JvmField
    var position = 0L
    @JvmField
    var zIndex = 0f
    @JvmField
    var layer: Any? = null

    open fun e0(position: Long, zIndex: Float, layer: Any?) {
        this.position = position
        this.zIndex = zIndex
        this.layer = layer
    }
}
