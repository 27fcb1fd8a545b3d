/*
 * Composable wrapper that renders one CounterRow from its stored station id, kind, label, count
 * and click callback, passing the stored composition flags with the lowest bit set through
 * updateChangedFlags to lowered.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.kds

import o0.lowered
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.kds.ticket.CounterRow

internal class StationChipContent(
  private val stationId: String,
  private val kind: Int,
  private val label: String,
  private val count: Int,
  private val onClick: (Int) -> Unit,
  private val compositionFlags: Int
) : Function2<Composer, Int, Unit> {
  override operator fun invoke(composer: Composer, changed: Int) {
    lowered(composer, updateChangedFlags(this.compositionFlags or 1)) { CounterRow(this.stationId, this.kind, this.label, this.count, this.onClick) }
  }
}
