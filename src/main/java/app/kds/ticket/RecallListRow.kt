// TicketViews.renderRecallList (the board's wrapping row of panel entries) in lowered call shape.
@file:Suppress("UNCHECKED_CAST")

package app.kds.ticket

import androidx.compose.runtime.Composer
import o0.lowered

object RecallListRow {
    @JvmStatic
    fun render(content: Any, composer: Composer, changed: Int) =
        lowered(composer) { TicketViews.renderRecallList(content as Function2<Composer, Int, Unit>) }
}
