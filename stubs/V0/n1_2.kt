// Stand-in for Compose's WrappedComposition content block (obfuscated): runs the stored content.
package V0

import androidx.compose.runtime.Composer

class n1_2(@JvmField val owner: o1_2, @JvmField val content: Any?, @JvmField val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        (content as Function2<Composer, Int, Any?>).invoke(composer, changed)
    }
}
