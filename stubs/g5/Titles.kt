// Stand-ins for a screen title (c_2) and the top-bar title body drawing it (f_2) (obfuscated).
package g5

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import o0.lowered

class c_2(@JvmField val a: String)

class f_2(private val title: c_2, private val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = lowered(composer) { Text(title.a) }
}
