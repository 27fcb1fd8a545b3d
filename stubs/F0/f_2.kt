// Stand-in for Compose's boxed Size (obfuscated): packed float width (high bits) and height.
package F0

class f_2(@JvmField val a: Long)
