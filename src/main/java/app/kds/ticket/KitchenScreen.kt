/*
 * Draws the kitchen display: a header row, at most one open section panel, and either a ticket
 * grid or an empty-state message, with an optional toast laid over the bottom. KitchenScreen keeps
 * only two pieces of local state, a once-a-second clock and the open section. Everything else
 * comes in through the ValleNorState snapshot and wsState, and every user action goes out through
 * the callbacks without being handled here. The same clock value is passed to each ticket card and
 * to the recall panel, so all of them measure ages against one instant. kitchenScreen reads the
 * connection state from the repository's status and forwards everything else to KitchenScreen.
 */
package app.kds.ticket

import o0.lowered
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.i18n.AppLanguage
import app.kds.KdsAction
import app.kds.KdsItem
import app.kds.RecallEntry
import app.kds.Ticket
import app.kds.KdsSection
import app.kds.data.WsState
import app.kds.theme.KdsColors
import app.vallenor.ValleNorState
import data.KdsRepository
import kotlinx.coroutines.delay

/**
 * Shows one connection state as a tinted pill holding a coloured dot and a localized label.
 */
@Composable
fun connectionBanner(wsState: WsState, t: AppLanguage) {
    // The when has no else branch, so adding a WsState value breaks compilation until it gets a
    // label and colour here.
    val (label, color) = when (wsState) {
        WsState.Connected -> t.kdsConnected to KdsColors.success
        WsState.Connecting -> t.kdsConnecting to KdsColors.warning
        WsState.AuthFailed -> t.kdsAuthFailed to KdsColors.danger
        WsState.Disconnected -> t.kdsDisconnected to KdsColors.warning
    }
    // The pill background is the state's colour at 18% alpha, so the full-strength dot and text
    // stand out against it.
    Row(
        Modifier
            .clip(CircleShape)
            .background(color.copy(alpha = 0.18f))
            .padding(horizontal = 10.dp, vertical = 4.dp)
            .testTag("kds-connection"),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Status dot in the state's colour.
        Box(Modifier.size(7.dp).clip(CircleShape).background(color))
        Spacer(Modifier.width(6.dp))
        Text(label, color = color, fontSize = 12.sp, fontWeight = FontWeight.Medium)
    }
}

/**
 * Top-level kitchen display composable: a header with the connection status and
 * section toggles, the panel of the open section, and the grid of tickets.
 */
@Composable
fun KitchenScreen(
    s: AppLanguage,
    ui: ValleNorState,
    wsState: WsState,
    onItem: (Ticket, KdsItem) -> Unit,
    onStart: (Ticket) -> Unit,
    onBump: (Ticket) -> Unit,
    onRecall: (RecallEntry) -> Unit,
    onLocationChange: (String?) -> Unit,
    onToggleStation: (String) -> Unit,
    onClearStations: () -> Unit,
    onSettingsAction: (KdsAction.Settings) -> Any?,
    onToggleSound: () -> Unit,
    onSignOut: () -> Unit,
) {
    // A changing value here recomposes only the readers of nowMillis, which are the ticket cards
    // and the recall panel, so ages advance in one-second steps.
    var nowMillis by remember { mutableStateOf(System.currentTimeMillis()) }
    // Keyed on Unit, the effect starts once when the screen enters composition and is not
    // restarted on recomposition. Its endless loop is cancelled only when the screen leaves
    // composition.
    LaunchedEffect(Unit) {
        // Keeps the clock that ticket ages are measured against current.
        while (true) {
            delay(1_000)
            nowMillis = System.currentTimeMillis()
        }
    }

    // Open section panel; null shows no panel.
    var section by remember { mutableStateOf<KdsSection?>(null) }

    // The outer Box lets the toast be aligned to the bottom centre on top of the column's content.
    Box(Modifier.fillMaxSize().background(KdsColors.background)) {
        Column(
            Modifier.fillMaxSize().padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(s.kdsTitle, color = KdsColors.textPrimary, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                connectionBanner(wsState, s)
                Spacer(Modifier.weight(1f))
                // The location picker is shown only when there is a real choice, so with zero or
                // one location it is hidden.
                if (ui.locations.size > 1) {
                    locationSelector(ui, onLocationChange, s)
                }
                // With three selected stations, the button's label is the stations text followed
                // by a separator and 3. With no stations selected, the suffix is empty.
                val stationsCount = if (ui.stationIds.isNotEmpty()) " \u00b7 ${ui.stationIds.size}" else ""
                // This button is marked selected whenever a station filter is active, even while
                // its panel is closed. That keeps an active filter visible on screen.
                toggleButton(
                    "${s.kdsStations}$stationsCount",
                    selected = ui.stationIds.isNotEmpty() || section == KdsSection.Stations,
                    tag = "kds-stations-toggle",
                    onClick = { section = if (section == KdsSection.Stations) null else KdsSection.Stations },
                )
                // Each section toggle closes its panel if that panel is open and otherwise
                // replaces whatever panel is open, so at most one panel shows at a time.
                toggleButton(
                    s.kdsAllDay,
                    selected = section == KdsSection.AllDay,
                    tag = "kds-allday-toggle",
                    onClick = { section = if (section == KdsSection.AllDay) null else KdsSection.AllDay },
                )
                // The recall count suffix works like the station count, for example adding 2 when
                // two recall entries exist.
                val recallCount = if (ui.recall.isNotEmpty()) " \u00b7 ${ui.recall.size}" else ""
                toggleButton(
                    "${s.kdsRecall}$recallCount",
                    selected = section == KdsSection.Recall,
                    tag = "kds-recall-toggle",
                    onClick = { section = if (section == KdsSection.Recall) null else KdsSection.Recall },
                )
                // The settings toggle follows the same open-or-close pattern, and its panel
                // forwards settings actions through onSettingsAction.
                toggleButton(
                    "\u2699",
                    selected = section == KdsSection.Settings,
                    tag = "kds-settings-toggle",
                    onClick = { section = if (section == KdsSection.Settings) null else KdsSection.Settings },
                )
                // The sound toggle is never drawn as selected. Only its icon follows ui.soundOn,
                // and the flip itself is left to the caller through onToggleSound.
                toggleButton(
                    if (ui.soundOn) "\ud83d\udd14" else "\ud83d\udd15",
                    selected = false,
                    tag = "kds-sound-toggle",
                    onClick = onToggleSound,
                )
                toggleButton("\u238b", selected = false, tag = "kds-signout", onClick = onSignOut)
            }

            // The open section chooses which panel to render, and a null section renders no panel.
            when (section) {
                KdsSection.Stations -> {
                    StationsPanel(ui.stations, ui.stationIds, onToggleStation, onClearStations, s)
                }
                KdsSection.AllDay -> {
                    AllDayPanel(ui.allDay, s)
                }
                KdsSection.Recall -> {
                    // The recall panel gets the same ticking nowMillis as the tickets.
                    RecallPanel(ui.recall, nowMillis, onRecall, s)
                }
                KdsSection.Settings -> {
                    SettingsPanel(ui.settings, onSettingsAction, s)
                }
                null -> {}
                else -> {}
            }

            // With no tickets, a centred placeholder fills the remaining space in place of the
            // grid.
            if (ui.tickets.isEmpty()) {
                Column(
                    Modifier.fillMaxSize().testTag("kds-empty"),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text("\ud83d\udc68\u200d\ud83c\udf73", fontSize = 48.sp)
                    Spacer(Modifier.height(12.dp))
                    Text(s.kdsEmptyTitle, color = KdsColors.textSecondary, fontSize = 18.sp, fontWeight = FontWeight.Medium)
                    Spacer(Modifier.height(4.dp))
                    Text(s.kdsEmptySubtitle, color = KdsColors.textMuted, fontSize = 13.sp)
                }
            } else {
                // Adaptive cells fit as many columns of at least 300dp as the width allows. At
                // 1000dp, for example, (1000 + 12) / (300 + 12) gives 3 columns.
                LazyVerticalGrid(
                    columns = GridCells.Adaptive(300.dp),
                    modifier = Modifier.fillMaxSize().testTag("kds-rail"),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // A ticket is drawn highlighted when its orderId appears in ui.flashIds. The
                    // item, start and bump callbacks are passed to each card unchanged.
                    items(ui.tickets) { ticket ->
                        TicketCard(ticket, s, nowMillis, ui.settings, ui.flashIds.contains(ticket.orderId), onItem, onStart, onBump)
                    }
                }
            }
        }

        // The toast is declared after the column, so it draws above the grid. It appears only
        // while ui.toast is non-null.
        ui.toast?.let { message ->
            Box(
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 24.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(KdsColors.toast)
                    .padding(horizontal = 16.dp, vertical = 10.dp)
                    .testTag("kds-toast"),
            ) {
                Text(message, color = Color.White, fontSize = 14.sp)
            }
        }
    }
}

/** [KitchenScreen] in lowered call form (ListScreenContent): the repository's status is the connection state. */
@Suppress("UNCHECKED_CAST")
fun kitchenScreen(
    s: AppLanguage,
    ui: ValleNorState,
    repository: KdsRepository,
    onItem: (Ticket, KdsItem) -> Unit,
    onStart: (Ticket) -> Unit,
    onBump: (Ticket) -> Unit,
    onRecall: (Nothing) -> Unit,
    onLocationChange: (Nothing) -> Unit,
    onToggleStation: (Nothing) -> Unit,
    onClearStations: () -> Unit,
    onSettingsAction: (Nothing) -> Unit,
    onToggleSound: () -> Unit,
    onSignOut: () -> Unit,
    composer: Composer?,
    changed: Int,
    changed1: Int,
) = lowered(composer, changed) {
    // The connection state is read from repository.status through collectState, and its current
    // value is passed as wsState. The other arguments go straight through to KitchenScreen.
    KitchenScreen(
        s, ui, collectState(repository.status).value, onItem, onStart, onBump, onRecall as (RecallEntry) -> Unit,
        onLocationChange as (String?) -> Unit, onToggleStation as (String) -> Unit, onClearStations,
        onSettingsAction as (KdsAction.Settings) -> Any?, onToggleSound, onSignOut,
    )
}

/**
 * A dropdown for choosing which location's tickets are shown. It reports the choice through
 * onLocationChange and never changes ui itself.
 */
@Composable
fun locationSelector(
    ui: ValleNorState,
    onLocationChange: (String?) -> Unit,
    t: AppLanguage,
) {
    // Whether the menu is open is local to this composable, and the menu closes again after any
    // pick.
    var expanded by remember { mutableStateOf(false) }
    // Name of the selected location, or the placeholder when it has none or isn't listed.
    val current = ui.locations.firstOrNull { it.id == ui.locationFilter }?.name ?: t.kdsLocationPlaceholder
    // The Box anchors the DropdownMenu to the text that opens it.
    Box {
        // Because clickable is applied before padding, taps on the padded area also open the menu.
        Text(
            "$current \u25be",
            modifier = Modifier
                .clip(RoundedCornerShape(10.dp))
                .background(KdsColors.surface)
                .border(1.dp, KdsColors.border, RoundedCornerShape(10.dp))
                .clickable { expanded = true }
                .testTag("kds-location-select")
                .padding(horizontal = 12.dp, vertical = 8.dp),
            color = KdsColors.textPrimary,
            fontSize = 14.sp,
        )
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // No location clears the filter.
            DropdownMenuItem(
                text = { Text(t.kdsLocationPlaceholder) },
                onClick = {
                    onLocationChange(null)
                    expanded = false
                },
            )
            // Each entry reports its location's id. An entry with a null name is labelled with the
            // placeholder text.
            ui.locations.forEach { location ->
                DropdownMenuItem(
                    text = { Text(location.name ?: t.kdsLocationPlaceholder) },
                    onClick = {
                        onLocationChange(location.id)
                        expanded = false
                    },
                )
            }
        }
    }
}

/**
 * A pill-shaped text button whose selected flag switches its background, border and text between
 * accent and neutral colours. Since padding is applied after clickable, the whole padded pill
 * responds to taps.
 */
@Composable
fun toggleButton(
    label: String,
    selected: Boolean,
    tag: String,
    onClick: () -> Unit,
) {
    Text(
        label,
        modifier = Modifier
            .clip(RoundedCornerShape(10.dp))
            .background(if (selected) KdsColors.accent.copy(alpha = 0.2f) else KdsColors.surface)
            .border(1.dp, if (selected) KdsColors.accent else KdsColors.border, RoundedCornerShape(10.dp))
            .clickable(onClick = onClick)
            .testTag(tag)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        color = if (selected) KdsColors.accent else KdsColors.textPrimary,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
    )
}
