// Stand-in for Compose's IntOffset companion (obfuscated): Zero.
package o1

object i_2 {
    const val b = 0L
}
