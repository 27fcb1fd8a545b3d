/*
 * Runs one of several placement bodies, chosen by switchIndex, on a scope cast from its single
 * argument and on the captured state. Most indices pass scope and state to a static T_2 helper
 * with zero offsets. Index 5 works out the position itself, mirroring x for right-to-left layouts,
 * and places the state directly through e0. invoke returns Unit in every case.
 */
package app.lambdas

import androidx.compose.ui.unit.LayoutDirection
import S0.T_2
import S0.U_2
import app.kds.ticket.I3_2
import kotlin.jvm.internal.Lambda
class PlacementLambda(
    @JvmField val state: U_2,
    @JvmField val switchIndex: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val scope = p1 as T_2
        when (switchIndex) {
            0 -> T_2.f(scope, state, 0, 0)
            1 -> T_2.g(scope, state, 0, 0)
            2 -> T_2.c(scope, state, 0, 0)
            3 -> T_2.c(scope, state, 0, 0)
            4 -> T_2.f(scope, state, 0, 0)
            5 -> {
                val offset = o1.i_2.b
                val direction = scope.a()
                val ltr = LayoutDirection.Ltr
                val placeable = state
                val x: Int
                val y: Int
                val extraY: Int
                // Mirror the horizontal position for right-to-left layouts
                if (direction != ltr && scope.b() != 0) {
                    // Mirroring needs a direction other than Ltr and a nonzero width b(); with a
                    // zero width the else branch keeps x as given. Example: width 400, placeable W
                    // 100 and offset x 20 give a mirrored x of 400 - 100 - 20 = 280, and y passes
                    // through unchanged.
                    val mirrored = I3_2.a(
                        scope.b() - placeable.W - (offset shr 32).toInt(),
                        (offset and 0xffffffffL).toInt()
                    )
                    val apparentOffset = placeable.a0
                    x = (mirrored shr 32).toInt() + (apparentOffset shr 32).toInt()
                    y = (mirrored and 0xffffffffL).toInt()
                    extraY = (apparentOffset and 0xffffffffL).toInt()
                } else {
                    val apparentOffset = placeable.a0
                    x = (offset shr 32).toInt() + (apparentOffset shr 32).toInt()
                    y = (offset and 0xffffffffL).toInt()
                    extraY = (apparentOffset and 0xffffffffL).toInt()
                }
                // Each packed Long is read with x in its high 32 bits and y in its low 32 bits.
                // The a0 offset's x and y are both added before the final position is packed
                // again.
                placeable.e0(I3_2.a(x, y + extraY), 0.0f, null)
            }
            6 -> T_2.f(scope, state, 0, 0)
            7 -> T_2.f(scope, state, 0, 0)
            8 -> T_2.f(scope, state, 0, 0)
            9 -> T_2.c(scope, state, 0, 0)
            10 -> T_2.c(scope, state, 0, 0)
            else -> T_2.f(scope, state, 0, 0)
        }
        return Unit
    }
}
