// Stand-ins for lifecycle's ViewModel, ViewModelStore, factories and saved-state attach (renamed classes).
package androidx.lifecycle

import I7.ModelClass
import androidx.savedstate.SavedStateRegistry
import app.support.ViewModelExtras

/** A view model: b() clears it once it leaves its store. */
abstract class f0_2 {
    fun b() = onCleared()

    protected open fun onCleared() {}
}

/** The view models of one owner, by key. */
class k0 {
    @JvmField val a = LinkedHashMap<String, f0_2>()
}

/** A view model factory; each overload falls back to the simpler one. */
interface i0_2 {
    fun a(modelClass: Class<*>): f0_2 =
        throw UnsupportedOperationException("Factory cannot create " + modelClass.name)

    fun b(modelClass: Class<*>, extras: ViewModelExtras): f0_2 = a(modelClass)

    fun c(modelClass: ModelClass, extras: ViewModelExtras): f0_2 = b(modelClass.java, extras)
}

/** A factory whose view models keep saved state in registry e, tied to lifecycle d. */
abstract class d0_2 : i0_2 {
    var d: Lifecycle? = null
    var e: SavedStateRegistry? = null
}

object a0_2 {
    const val KEY = "androidx.lifecycle.savedstate.vm.tag"

    /** Registers a reused view model's saved state with the registry, once, while the owner lives. */
    fun a(viewModel: f0_2, registry: SavedStateRegistry, lifecycle: Lifecycle) {
        val provider = viewModel as? SavedStateRegistry.SavedStateProvider ?: return
        if (lifecycle.currentState != Lifecycle.State.DESTROYED && registry.getSavedStateProvider(KEY) == null) {
            registry.registerSavedStateProvider(KEY, provider)
        }
    }
}
