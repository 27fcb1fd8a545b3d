// Stand-in for Compose foundation's bring-into-view node (obfuscated): its layout coordinates.
package d0

fun interface g_2 {
    fun E0(): Coordinates?

    fun interface Coordinates {
        /** Size, width in the high 32 bits. */
        fun L(): Long
    }
}
