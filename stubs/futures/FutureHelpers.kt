// Stands in for CameraX's Futures helpers: the identity transform.
package futures

import functions.ValueFunction

object FutureHelpers {
    val identity = ValueFunction { it }
}
