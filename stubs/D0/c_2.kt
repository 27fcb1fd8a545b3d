// Stand-ins for Compose's CacheDrawModifierNode and CacheDrawScope (obfuscated).
package D0

class c_2(@JvmField val l0: (d_2) -> Any?)

open class d_2
