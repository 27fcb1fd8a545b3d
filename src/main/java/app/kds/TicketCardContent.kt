/*
 * Composable wrapper that renders one ticket card by forwarding its ticket, time, settings,
 * loading flag, labels and three callbacks to TicketViews.renderTicket.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.kds

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.i18n.AppLanguage
import app.kds.ticket.TicketViews

internal class TicketCardContent(
  private val ticket: Ticket,
  private val nowMillis: Long,
  private val style: KdsSettings,
  private val loading: Boolean,
  private val labels: AppLanguage,
  private val onClick: (Ticket) -> Unit,
  private val onAction: () -> Unit,
  private val onSecondary: () -> Unit,
  private val compositionFlags: Int
) : Function2<Composer, Int, Unit> {
  override operator fun invoke(composer: Composer, changed: Int) {
    // The flags come only from the stored compositionFlags with the lowest bit set; the incoming
    // changed argument is not used.
    val flags = updateChangedFlags(this.compositionFlags or 1)
    TicketViews.renderTicket(this.ticket, this.nowMillis, this.style, this.loading, this.labels, this.onClick, this.onAction, this.onSecondary, composer, flags)
  }
}
