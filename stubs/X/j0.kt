// Stand-in for Compose foundation's ScrollScope (obfuscated): scrollBy.
package X

fun interface j0 {
    fun a(pixels: Float): Float
}
