/*
 * Renders one ticket row of a lazy list: it picks the ticket by index, reads the shared clock, and
 * hands per-ticket callbacks to TicketViews.renderTicket, skipping the body only when Compose
 * reports nothing changed.
 */
package app.kds

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.i18n.AppLanguage
import app.kds.ticket.TicketViews
import app.vallenor.ValleNorState
import kotlin.jvm.internal.Lambda

class ItemContent(val items: List<Ticket>, val state: ValleNorState, val ui: AppLanguage, val clock: androidx.compose.runtime.MutableState<Long>, val onClick: Function2<Ticket, KdsItem, Unit>, val onEdit: Function1<Ticket, Unit>, val onDelete: Function1<Ticket, Unit>): Lambda<Unit>(4), kotlin.jvm.functions.Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int): Unit {
        run {
            var dirty = changed
            // When these bits are unset, the caller has not said whether scope changed, so the
            // composer compares it; 4 marks changed and 2 marks same.
            if ((changed and 14) == 0) {
                dirty = (dirty or (if (composer.changed(scope)) 4 else 2))
            }
            if ((changed and 112) == 0) {
                dirty = (dirty or (if (composer.changed(index)) 32 else 16))
            }
            // Example: changed 0 with scope and index unchanged gives dirty 18; 18 and 731 is 18,
            // not 146, so the row still renders.
            if (!((dirty and 731) == 146) || !composer.skipping) {
                val ticket = items[index]
                composer.startReplaceableGroup(1895354527)
                // Reading clock.value during composition makes this row recompose whenever the
                // clock changes.
                val now = clock.value
                TicketViews.renderTicket(ticket, now, state.settings, state.flashIds.contains(ticket.orderId), ui, CallbackAdapter(onClick, 0, ticket), ActionAdapter(onEdit, ticket, 0), ActionAdapter(onDelete, ticket, 1), composer, 8)
                composer.endReplaceableGroup()
            } else {
                composer.skipToGroupEnd()
            }
            return
        }
    }
}
