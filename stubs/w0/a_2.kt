// Stand-in for Compose's ComposableLambdaImpl (obfuscated): a keyed composable block.
package w0

import androidx.compose.runtime.Composer

class a_2(@JvmField val key: Int, @JvmField val block: Any, @JvmField val tracked: Boolean) : Function2<Composer, Int, Any?> {
    override fun invoke(composer: Composer, changed: Int): Any? =
        (block as Function2<Composer, Int, Any?>).invoke(composer, changed)
}
