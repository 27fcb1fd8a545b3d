// Stand-ins for runtime-saveable's SaveableStateHolderImpl (g_2: parent registry c, Saver d), its init block (h_2.X),
// and LocalSaveableStateRegistry (l_2.a) under obfuscated names.
package x0

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.ReusableContent
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.Saver

object l_2 {
    @JvmField
    val a: Any = LocalSaveableStateRegistry
}

object h_2 {
    @JvmField
    val X: () -> g_2 = { g_2(mutableMapOf()) }
}

/** Keeps the saved state of each key's content while it is out of composition. */
class g_2(private val saved: MutableMap<Any, Map<String, List<Any?>>>) : SaveableStateHolder {
    @JvmField
    var c: SaveableStateRegistry? = null
    private val live = mutableMapOf<Any, SaveableStateRegistry>()

    @Composable
    override fun SaveableStateProvider(key: Any, content: @Composable () -> Unit) = ReusableContent(key) {
        val registry = remember { SaveableStateRegistry(saved[key]) { c?.canBeSaved(it) ?: true } }
        CompositionLocalProvider(LocalSaveableStateRegistry provides registry, content = content)
        DisposableEffect(Unit) {
            saved -= key
            live[key] = registry
            onDispose {
                live -= key
                // Stores even an empty map, which Compose drops from the saved states.
                saved[key] = registry.performSave()
            }
        }
    }

    /**
     * Unlike Compose, removing a key whose content is still composed does not stop its later
     * dispose from saving the state back.
     */
    override fun removeState(key: Any) {
        saved -= key
        live -= key
    }

    companion object {
        @JvmField
        val d = Saver<g_2, Map<Any, Map<String, List<Any?>>>>({ it.saved + it.live.mapValues { e -> e.value.performSave() } }, { g_2(it.toMutableMap()) })
    }
}
