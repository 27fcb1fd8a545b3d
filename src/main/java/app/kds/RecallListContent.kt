/*
 * Draws the recall list as composable content chosen by variant. Variant 0 emits one row per
 * recall entry with header, optional table name, time since the bump and a clickable recall label.
 * Any other variant shows a no-recalls text when the list is empty, and otherwise hands a
 * variant-0 copy of itself, with the same time, callback, labels and entries, to
 * TicketViews.renderRecallList. Clicking a recall label passes that row's entry to onRecall.
 */
package app.kds

import o0.lowered
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.i18n.AppLanguage
import app.kds.theme.KdsColors
import app.kds.ticket.TicketViews
import app.encoding.Spacer

/**
 * Every row measures its elapsed time against the one nowMillis given here, not against the clock,
 * so the text changes only when this content is rebuilt with a newer time.
 */
internal class RecallListContent(
  private val variant: Int,
  private val nowMillis: Long,
  private val onRecall: (RecallEntry) -> Unit,
  private val labels: AppLanguage,
  private val recallEntries: List<RecallEntry>
) : Function2<Composer, Int, Unit> {
  override operator fun invoke(composer: Composer, changed: Int) = lowered(composer, changed) {
    when(this.variant) {
      0 -> {
        // One row per bumped ticket: header, optional table, time since bump and a recall button
        for(entry in this.recallEntries) {
          Row(
            modifier = Modifier
              .clip(RoundedCornerShape(8.dp))
              .background(KdsColors.surface)
              .border(1.dp, KdsColors.border, RoundedCornerShape(8.dp))
              .padding(start = 12.dp, top = 5.dp, end = 6.dp, bottom = 5.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
          ) {
            Text(text = entry.headerNo, color = KdsColors.textPrimary, fontSize = 13.sp, fontWeight = FontWeight.Bold)
            val tableName = entry.tableName
            // The local copy lets the null check smart-cast; without a table name its spacer is
            // skipped too, so no double gap appears.
            if(tableName != null) {
              Spacer(Modifier.width(6.dp))
              Text(text = tableName, color = KdsColors.textSecondary, fontSize = 12.sp)
            }
            Spacer(Modifier.width(6.dp))
            Text(
              text = this@RecallListContent.labels.bumpedLabel + " " + formatElapsed(this@RecallListContent.nowMillis - entry.bumpedAt),
              color = KdsColors.textMuted,
              fontSize = 11.sp
            )
            Spacer(Modifier.width(8.dp))
            Text(
              text = this@RecallListContent.labels.recallLabel,
              modifier = Modifier
                .clip(RoundedCornerShape(6.dp))
                .background(KdsColors.accent.copy(alpha = 0.5f))
                .clickable { this@RecallListContent.onRecall.invoke(entry) }
                .testTag("kds-recall-" + entry.orderId)
                .padding(horizontal = 10.dp, vertical = 5.dp),
              color = Color.White,
              fontSize = 12.sp,
              fontWeight = FontWeight.SemiBold
            )
          }
        }

      }
      else -> {
        if(this.recallEntries.isEmpty()) Text(text = this.labels.noRecallsLabel, color = KdsColors.textSecondary, fontSize = 13.sp)
        else TicketViews.renderRecallList(RecallListContent(0, this.nowMillis, this.onRecall, this.labels, this.recallEntries))
      }
    }
  }
}
