// Compose animation-core's Animatable, AnimationSpec and the remembered State reads as animateValueAsState's
// target collector (app.state.CollectAndLaunchJob) names them.
package app.state

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.State

typealias ValueProvider = State<*>
typealias StateValue = AnimationSpec<Any?>

/** An Animatable: [state] reads its target, set animates to a new target with a spec, [current] is its value. */
class StateHolder(private val animatable: Animatable<Any?, *>) {
    val state = object : State<Any?> {
        override val value get() = animatable.targetValue
    }

    suspend operator fun set(target: Any?, spec: StateValue) {
        animatable.animateTo(target, spec)
    }

    fun current() = animatable.value
}
