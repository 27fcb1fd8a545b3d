// Stand-ins for Compose nodes and draw types that MultiLambda names without imports (obfuscated).
package app.lambdas2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

/** A node with a layer block. */
class n_2(@JvmField val j0: Any?)

/** A node with a layer block. */
class J_2(@JvmField val z0: Any?)

typealias InteractionSourceHolder = androidx.compose.foundation.interaction.MutableInteractionSource

/** Lifecycle.addObserver under its obfuscated name. */
fun Lifecycle.a(observer: LifecycleObserver) = addObserver(observer)
