/*
 * Renders kitchen-display ticket cards with Compose: the ticket composable draws an
 * urgency-colored header, one row per line item, optional order notes and Start/Bump buttons, and
 * hands each item to the row composable. The header color comes from urgencyOf, which is given the
 * warn and late minutes, the caller's nowMillis and the ticket's creation time, so the color and
 * timer only change when the caller recomposes with a new nowMillis. Item taps go to the shared
 * callbacks object, while Start and Bump call the per-ticket lambdas. Neither composable keeps
 * state; everything is derived from the parameters on each recomposition.
 */
package app.kds.ticket

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.i18n.AppLanguage
import app.kds.ItemStatus
import app.kds.KdsCallbacks
import app.kds.KdsItem
import app.kds.KdsSettings
import app.kds.Ticket
import app.kds.TimerState
import app.kds.formatElapsed
import app.kds.parseTimestamp
import app.kds.urgencyOf
import app.kds.theme.KdsColors

/**
 * Draws one line item: quantity badge, name with optional notes and modifiers, and an uppercase
 * status label on the right, all styled by the item's status.
 */
@Composable
fun OneItemRow(
    item: KdsItem,
    ticketId: String,
    s: AppLanguage,
    callbacks: KdsCallbacks,
) {
    // Only items that are still in progress can be tapped
    val isActive = item.status == ItemStatus.Queued || item.status == ItemStatus.Preparing || item.status == ItemStatus.Ready

    // Only queued rows get a tinted background, so waiting items stand out from ones already being
    // worked on.
    val rowBgColor = when (item.status) {
        ItemStatus.Queued -> KdsColors.queued
        else -> Color.Transparent
    }
    // Ready items are struck through but still tappable, because isActive includes Ready; Done and
    // Cancelled are struck through and not tappable.
    val struckThrough = item.status == ItemStatus.Ready || item.status == ItemStatus.Done || item.status == ItemStatus.Cancelled
    val nameColor = when (item.status) {
        ItemStatus.Cancelled -> KdsColors.cancelled
        ItemStatus.Ready, ItemStatus.Done -> KdsColors.itemTextDone
        else -> KdsColors.itemText
    }
    // Badge background and text color as a pair; Cancelled uses fixed literal colors rather than
    // theme entries.
    val (badgeBg, badgeTxt) = when (item.status) {
        ItemStatus.Queued -> KdsColors.queuedAccent to Color.Black
        ItemStatus.Cancelled -> Color(0xFF7F1D1D) to Color(0xFFFCA5A5)
        ItemStatus.Ready, ItemStatus.Done -> KdsColors.fresh to Color.White
        else -> KdsColors.badge to Color.White
    }

    // This when has no else branch, so it lists every ItemStatus value; adding a status makes this
    // stop compiling until a label is chosen for it.
    val labelText = when (item.status) {
        ItemStatus.Queued -> s.statusQueued
        ItemStatus.Cancelled -> s.statusCancelled
        ItemStatus.Ready, ItemStatus.Done -> s.statusReady
        ItemStatus.Preparing -> s.statusPreparing
    }

    val labelColor = when (item.status) {
        ItemStatus.Queued -> KdsColors.queuedAccent
        ItemStatus.Cancelled -> KdsColors.cancelled
        ItemStatus.Ready, ItemStatus.Done -> KdsColors.accent
        else -> KdsColors.loading
    }

    val textDec = if (struckThrough) TextDecoration.LineThrough else null

    // clickable comes before background and padding, so the tap area covers the whole row
    // including its padding; the test tag is built from ticket id and item key, for example
    // kds-item-A12-3.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (isActive) Modifier.clickable { callbacks.onClickItem(item) } else Modifier)
            .background(rowBgColor)
            .padding(horizontal = 12.dp, vertical = 10.dp)
            .testTag("kds-item-$ticketId-${item.key}"),
        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top,
    ) {
        // Clip is applied before background so the badge fill gets the rounded corners; widthIn
        // keeps single-digit and double-digit quantities at a similar minimum width.
        Text(
            text = "${item.quantity}\u00d7",
            modifier = Modifier
                .widthIn(min = 34.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(badgeBg)
                .padding(horizontal = 6.dp, vertical = 2.dp),
            color = badgeTxt,
            fontWeight = FontWeight.Bold,
            fontSize = 14.sp,
        )
        Spacer(Modifier.width(10.dp))
        // The weighted column takes the width left over after the badge and label, so long names
        // wrap here instead of pushing the status label off the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = item.name,
                fontSize = 15.sp,
                color = nameColor,
                fontWeight = FontWeight.W500,
                textDecoration = textDec,
            )

            // Item notes are shown whenever they are non-null, even if empty, unlike ticket notes,
            // which are skipped when blank.
            item.notes?.let { notes ->
                Text(
                    text = "\uD83C\uDF71 $notes",
                    fontSize = 11.sp,
                    color = KdsColors.notes,
                )
            }

            // Modifiers are joined into one line with a middle-dot separator, for example a list
            // of two modifiers becomes one line with both names.
            if (item.modifiers.isNotEmpty()) {
                Text(
                    text = item.modifiers.joinToString(" \u00b7 "),
                    fontSize = 11.sp,
                    color = KdsColors.modifiers,
                )
            }
        }
        Spacer(Modifier.width(8.dp))
        Text(
            text = labelText.uppercase(),
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold,
            color = labelColor,
        )
    }
}

/**
 * Draws one ticket card; flash only changes the border, and onStart and onBump are called with no
 * arguments, so the caller decides which items they act on.
 */
@Composable
fun Ticket(
    ticket: Ticket,
    nowMillis: Long,
    settings: KdsSettings,
    flash: Boolean,
    s: AppLanguage,
    callbacks: KdsCallbacks,
    onStart: () -> Unit,
    onBump: () -> Unit,
) {
    val state = urgencyOf(settings.warnMinutes, settings.lateMinutes, nowMillis, ticket.createdAt)

    val urgencyColor = when (state) {
        TimerState.Fresh -> KdsColors.fresh
        TimerState.Warn -> KdsColors.warn
        TimerState.Late -> KdsColors.late
    }

    // Finished items may be hidden by the settings
    val items = if (settings.hideReady) ticket.items.filter {
        // Ready and Done items are both hidden by hideReady; Cancelled items stay visible.
        it.status != ItemStatus.Ready && it.status != ItemStatus.Done
    } else ticket.items

    // Both counts use the unfiltered ticket.items, so hidden ready items never affect whether the
    // buttons appear.
    val queuedCount = ticket.items.count { it.status == ItemStatus.Queued }
    val activeCount = ticket.items.count {
        it.status == ItemStatus.Queued || it.status == ItemStatus.Preparing
    }

    val cardId = "kds-ticket-${ticket.orderId}"

    // A flashed (newly arrived) ticket gets a 2 dp accent border instead of the 1 dp default border.
    Column(modifier = Modifier
        .clip(RoundedCornerShape(12.dp))
        .background(KdsColors.cardBackground)
        .border(
            if (flash) 2.dp else 1.dp,
            if (flash) KdsColors.accent else KdsColors.border,
            RoundedCornerShape(12.dp),
        )
        .testTag(cardId)
    ) {
        // The header background is the urgency color, so the whole strip shifts from fresh to warn
        // to late as time passes.
        Row(
            modifier = Modifier.fillMaxWidth().background(urgencyColor).padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = ticket.headerNo, fontSize = 18.sp, color = Color.White, fontWeight = FontWeight.ExtraBold)
            Spacer(Modifier.width(8.dp))
            // The dine-in case shows the table name and falls back to the localized dine-in text
            // when it is null; any unrecognized order type shows the generic label.
            Text(
                text = when (ticket.orderType) {
                    "dine-in" -> ticket.tableName ?: s.dineIn
                    "delivery" -> s.delivery
                    "pickup" -> s.pickup
                    else -> s.orderTypeOther
                },
                fontSize = 13.sp,
                color = Color.White.copy(alpha = 0.9f),
                modifier = Modifier.weight(1f, fill = false),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )

            // The waiter and source chips appear only when those fields are non-null.
            ticket.waiterName?.let { staffName ->
                Spacer(Modifier.width(8.dp))
                Text(
                    text = "\uD83D\uDC64 $staffName",
                    fontSize = 11.sp,
                    color = Color.White.copy(alpha = 0.75f),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }

            ticket.source?.let { sourceText ->
                Spacer(Modifier.width(6.dp))
                Text(
                    text = sourceText.uppercase(),
                    modifier = Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .background(Color.Black.copy(alpha = 0.3f))
                        .padding(horizontal = 5.dp, vertical = 2.dp),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color.White,
                )
            }

            // This weighted spacer takes the remaining width and pushes the timer to the right
            // end; the order-type text uses fill = false so it shrinks and ellipsizes instead of
            // claiming that space.
            Spacer(Modifier.weight(1f))

            // Falls back to a dash when the creation time cannot be parsed
            val createdMillis = parseTimestamp(ticket.createdAt)
            // Elapsed time is nowMillis minus the parsed creation time; for a ticket created 90000
            // ms before nowMillis, formatElapsed receives 90000.
            val elapsedStr = if (createdMillis != null) formatElapsed(nowMillis - createdMillis) else "\u2014"
            Text(
                text = elapsedStr,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.Monospace,
                color = Color.White,
                modifier = Modifier.testTag("kds-timer-${ticket.orderId}"),
            )
        }

        // While the ticket is loading, its items are replaced by a loading line, and the action
        // row further down is also hidden.
        if (ticket.loading) {
            Text(s.loading,
                fontSize = 13.sp, color = KdsColors.loading, modifier = Modifier.padding(all = 12.dp))
        } else {
            Column(modifier = Modifier.fillMaxWidth()) {
                items.forEach {
                    OneItemRow(item = it,
                        ticketId = ticket.orderId,
                        s = s,
                        callbacks = callbacks
                    )
                }
            }
        }

        // Ticket notes are skipped when null or blank, and unlike the item list they are still
        // shown while loading.
        ticket.notes?.takeIf { it.isNotBlank() }?.let { notes ->
            Row(modifier = Modifier.fillMaxWidth().background(KdsColors.noteBackground).padding(horizontal = 12.dp, vertical = 8.dp)) {
                Text("${s.notesLabel}: ", fontSize = 12.sp, color = KdsColors.label, fontWeight = FontWeight.Bold)
                Text(notes, fontSize = 12.sp, color = KdsColors.label)
            }
        }

        // The action row needs at least one Queued or Preparing item; for example two Preparing
        // and zero Queued items show only the Bump button.
        if (!ticket.loading && activeCount > 0) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Start appears only when something is queued; with weights 1 and 2, Start takes
                // one third of the row and Bump two thirds, and Bump fills the row alone when
                // Start is absent.
                if (queuedCount > 0) {
                    Button(
                        onClick = onStart,
                        modifier = Modifier.weight(1f).height(46.dp).testTag("kds-start-${ticket.orderId}"),
                        shape = RoundedCornerShape(10.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = KdsColors.warn, contentColor = Color.Black),
                    ) {
                        Text(s.start)
                    }
                }
                Button(
                    onClick = onBump,
                    modifier = Modifier.weight(2f).height(46.dp).testTag("kds-bump-${ticket.orderId}"),
                    shape = RoundedCornerShape(10.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = KdsColors.accent, contentColor = Color.White),
                ) {
                    Text(s.bump)
                }
            }
        }
    }
}
