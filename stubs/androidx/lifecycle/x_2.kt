// Stand-in for LifecycleRegistry under its obfuscated name: the current state as c.
package androidx.lifecycle

open class x_2(owner: LifecycleOwner) : LifecycleRegistry(owner) {
    val c: Lifecycle.State get() = currentState
}

typealias p_2 = Lifecycle.State
