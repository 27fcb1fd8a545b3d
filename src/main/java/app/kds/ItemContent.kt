package app.kds

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.i18n.AppLanguage
import app.kds.ticket.TicketViews
import app.vallenor.ValleNorState
import kotlin.jvm.internal.Lambda

class ItemContent(val items: List<Ticket>, val store: ValleNorState, val ui: AppLanguage, val flow: androidx.compose.runtime.MutableState<Long>, val onClick: Function2<Ticket, KdsItem, Unit>, val onEdit: Function1<Ticket, Unit>, val onDelete: Function1<Ticket, Unit>): Lambda<Unit>(4), kotlin.jvm.functions.Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(p_1: LazyItemScope, p_2: Int, p_3: Composer, p_4: Int): Unit {
        run {
            var dirty = p_4
            // If the caller left the first slot unset, ask the composer: 4 means changed, 2 means
            // same.
            if ((p_4 and 14) == 0) {
                dirty = (dirty or (if (p_3.changed(p_1)) 4 else 2))
            }
            if ((p_4 and 112) == 0) {
                dirty = (dirty or (if (p_3.changed(p_2)) 32 else 16))
            }
            // Skips only when the masked flags equal 146, every checked slot reading same, and the
            // composer allows skipping.
            if (!((dirty and 731) == 146) || !p_3.skipping) {
                var t_1 = items[p_2]
                p_3.startReplaceableGroup(1895354527)
                // Reading flow.value during composition makes this row recompose whenever the
                // clock changes.
                var t_2 = flow.value
                TicketViews.renderTicket(t_1, t_2, store.settings, store.flashIds.contains(t_1.orderId), ui, CallbackAdapter(onClick, 0, t_1), ActionAdapter(onEdit, t_1, 0), ActionAdapter(onDelete, t_1, 1), p_3, 8)
                p_3.endReplaceableGroup()
            } else {
                p_3.skipToGroupEnd()
            }
            return
        }
    }
}
