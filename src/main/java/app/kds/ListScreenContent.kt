@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.kds

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.kds.ticket.kitchenScreen
import app.vallenor.ValleNorState
import data.KdsRepository
import kotlin.jvm.internal.Lambda

class ListScreenContent(val ui: app.i18n.AppLanguage, val state: ValleNorState, val repository: KdsRepository, val onItem: Function2<Ticket, KdsItem, Unit>, val onToggleRecall: Function1<Ticket, Unit>, val onStationSelect: Function1<Ticket, Unit>, val onTicketTap: Function1<Ticket, Unit>, val onLocationChange: Function1<Ticket, Unit>, val onRetry: Function1<Ticket, Unit>, val onOpenSettings: Function0<Unit>, val onSoundChange: Function1<Ticket, Unit>, val onBackPressed: Function0<Unit>, val onRefresh: Function0<Unit>, val changedFlags: Int, val changedFlags1: Int): Lambda<Unit>(2), kotlin.jvm.functions.Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int): Unit {
        // Setting bit 1 on the first flags word makes this restart run instead of skip; both words
        // pass through updateChangedFlags.
        // changed is unused; the flags come from the values saved at creation.
        kitchenScreen(ui, state, repository, onItem, onToggleRecall, onStationSelect, onTicketTap, onLocationChange, onRetry, onOpenSettings, onSoundChange, onBackPressed, onRefresh, composer, updateChangedFlags(changedFlags or 1), updateChangedFlags(changedFlags1))
    }
}
