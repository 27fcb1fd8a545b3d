// Stand-in for Compose's typeface cache holder (obfuscated): lock (X) and cache (Y).
package O4

class g_2(@JvmField val X: Any, @JvmField val Y: Any)
