package app.ui.compose2

import androidx.compose.ui.unit.Density
import app.ui.IntOffset
import app.kds.ticket.TicketMath
import app.ui.Dimens
import kotlin.jvm.internal.Lambda

/**
 * Maps the captured size to an offset with that value on the x axis and zero on the y axis.
 * The density argument is not used.
 */
class SizeToOffsetMapper(private val size: Float) : Lambda<IntOffset>(1), Function1<Density, IntOffset> {
    override fun invoke(p1: Density): IntOffset {
        // Only the captured size matters: it becomes x through Dimens.toPixels, and y is always
        // zero.
        return IntOffset(TicketMath.pack(Dimens.toPixels(size), 0))
    }
}
