// Stand-in for Compose's boxed IntSize (obfuscated): the packed value, width in the high 32 bits.
package o1

class k(@JvmField val a: Long)
