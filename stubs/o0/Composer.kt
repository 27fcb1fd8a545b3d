// The Composer members the lowered code calls under short names (W, m, o), Composer.Empty (l_2),
// SkippableUpdater (v0_2), and the runtime helpers the lowered code calls (q_2).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalComposeApi::class)

package o0

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.updateChangedFlags

fun Composer.W(active: Boolean) = startReusableGroup(207, active)
fun Composer.m(local: Any) = consume(local as CompositionLocal<Any?>)
fun Composer.o(factory: Any) = createNode(factory as () -> Any?)

fun v0_2(composer: Composer): Any = SkippableUpdater<Any>(composer)

object l_2 {
    @JvmField
    val a: Any? = Composer.Empty
}

object q_2 {
    /** DisposableEffect(key, effect). */
    @JvmStatic
    fun c(key: Any?, effect: Any, composer: Composer) =
        lowered(composer) { DisposableEffect(key, effect as DisposableEffectScope.() -> DisposableEffectResult) }

    @JvmStatic
    fun D() = invalidApplier()

    /** Updater.set: applies value to the node when inserting or when it changed. */
    @JvmStatic
    fun O(setter: Any, value: Any?, composer: Composer) = Updater<Any>(composer).set(value, setter as Any.(Any?) -> Unit)

    @JvmStatic
    fun P(changed: Int) = updateChangedFlags(changed)
}

/** Runs a source composable on an explicit composer (the lowered-to-source bridge). */
fun lowered(composer: Composer?, changed: Int = 0, content: @Composable () -> Unit) =
    (content as Function2<Composer?, Int, Unit>).invoke(composer, changed)
