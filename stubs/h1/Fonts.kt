// Stand-ins for Compose's font resolution types (obfuscated): request, families, platform typefaces, result.
package h1

import android.graphics.Typeface

/** TypefaceRequest: family, weight, style (1 = italic). */
class r_2(@JvmField val a: Any?, @JvmField val b: Int, @JvmField val c: Int)

/** The default font family. */
open class b_2

/** A generic (named) font family. */
class l_2(@JvmField val name: String)

class p_2 {
    fun f(weight: Int, style: Int): Typeface = Typeface.create(Typeface.DEFAULT, weight, style == 1)

    fun g(family: l_2, weight: Int, style: Int): Typeface = Typeface.create(Typeface.create(family.name, 0), weight, style == 1)
}

/** TypefaceResult: the typeface and whether it may be cached. */
class s_2(@JvmField val value: Any, private val cacheable: Boolean) {
    fun b() = cacheable
}

/** FontFamilyResolver: its platform resolver holder. */
class e_2(platform: p_2) {
    @JvmField
    val e = Holder(platform)

    class Holder(@JvmField val X: Any?)
}
