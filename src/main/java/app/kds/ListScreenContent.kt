@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.kds

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.kds.ticket.kitchenScreen
import app.vallenor.ValleNorState
import data.KdsRepository
import kotlin.jvm.internal.Lambda

class ListScreenContent(val ui: app.i18n.AppLanguage, val store: ValleNorState, val repository: KdsRepository, val scope: Function2<Ticket, KdsItem, Unit>, val onToggleRecall: Function1<Ticket, Unit>, val onStationSelect: Function1<Ticket, Unit>, val onTicketTap: Function1<Ticket, Unit>, val onLocationChange: Function1<Ticket, Unit>, val onRetry: Function1<Ticket, Unit>, val onOpenSettings: Function0<Unit>, val onSoundChange: Function1<Ticket, Unit>, val onBackPressed: Function0<Unit>, val onRefresh: Function0<Unit>, val other_flg: Int, val old_flg: Int): Lambda<Unit>(2), kotlin.jvm.functions.Function2<Composer?, Int, Unit> {
    override fun invoke(p_1: Composer?, p_2: Int): Unit {
        // Setting bit 1 on the first flags word makes this restart run instead of skip; both words
        // pass through updateChangedFlags.
        var i0 = updateChangedFlags(other_flg or 1)
        var i1 = updateChangedFlags(old_flg)
        // p_2 is unused; the flags come from the values saved at creation.
        kitchenScreen(ui, store, repository, scope, onToggleRecall, onStationSelect, onTicketTap, onLocationChange, onRetry, onOpenSettings, onSoundChange, onBackPressed, onRefresh, p_1, i0, i1)
    }
}
