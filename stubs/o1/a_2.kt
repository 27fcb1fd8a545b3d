// Stand-in for Compose's boxed Constraints (obfuscated): the packed value.
package o1

class a_2(@JvmField val a: Long)
