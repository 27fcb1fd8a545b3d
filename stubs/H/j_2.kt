// Stand-in for androidx.sqlite's open helper configuration: a no-backup flag, b context, c name, d callback
package H

class j_2(@JvmField val a: Boolean, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Any?)
