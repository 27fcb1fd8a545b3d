/*
 * Renders the station filter as composable content whose mode decides how the loosely typed
 * constructor arguments are cast. Mode 0 draws an all-stations chip, selected while the id set is
 * empty, then one chip per station, selected when its id is in the set. Mode 1 adds a stations
 * heading and spacer above a mode-0 copy passed to TicketViews.renderRecallList. Other modes
 * forward all five values to m0.m0_2.a.
 */
package app.kds

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import o0.lowered
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.i18n.AppLanguage
import app.kds.data.StationInfo
import app.kds.theme.KdsColors
import app.kds.ticket.StationChip
import app.kds.ticket.TicketViews
import app.encoding.Spacer

/**
 * Fields are untyped because each mode reads them as different types; state is an AppLanguage in
 * modes 0 and 1 but a MutableTransitionState otherwise, so a mismatched mode fails the cast.
 */
internal class StationFilterContent(
  private val state: Any,
  private val stationIds: Any,
  private val onStationSelect: Any,
  private val stations: Any,
  private val onToggle: Function<*>,
  private val mode: Int
) : Function2<Composer, Int, Unit> {
  override operator fun invoke(composer: Composer, changed: Int) = lowered(composer, changed) {
    when(this.mode) {
      0 -> {
        val selectedIds = stationIds as Set<*>
        val onSelectAll = onStationSelect as () -> Unit
        // An empty selection means every station is shown
        StationChip(
           label = (state as AppLanguage).allStationsLabel,
           selected = selectedIds.isEmpty(),
           testTag = "kds-station-all",
           onClick = {
           onSelectAll.invoke()
        })
        val onStationToggle = onToggle as (StationInfo) -> Unit
        for(station in stations as List<StationInfo>) {
          val id = station.id
          StationChip(
               label = station.name,
               selected = selectedIds.contains(id),
               testTag = "kds-station-$id",
               onClick = {
               onStationToggle.invoke(station)
            })
        }

      }
      1 -> {
        Text(text = (state as AppLanguage).stationsLabel, color = KdsColors.textSecondary, fontSize = 12.sp)
        Spacer(Modifier.height(8.dp))
        TicketViews.renderRecallList(StationFilterContent(state, stationIds, onStationSelect, stations, onToggle, 0))
      }
      else -> {
        m0.m0_2.a(state as MutableTransitionState<Boolean>, stationIds as MutableState<*>, onStationSelect as ScrollState, stations as Modifier, onToggle as w0.a_2, composer, 48)
      }
    }
  }
}
