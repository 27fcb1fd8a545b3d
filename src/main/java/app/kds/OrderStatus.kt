package app.kds

import app.encoding.MathUtils
import java.time.Instant
import java.time.OffsetDateTime

internal val activeStatuses: Set<String> = setOf("new", "pending", "in_progress")

// A blank status counts as active; any other status must be one of activeStatuses
internal fun isActionable(itemCount: Int, status: String): Boolean {
  // For example "ready" with 3 items gives false, and a blank status with 0 items also gives
  // false.
  return if(!status.isBlank() && !activeStatuses.contains(status)) false else itemCount > 0
}


// Accepts ISO instants and, failing that, offset date-times
internal fun parseTimestamp(value: String?): Long? {
  // Null, blank or unparseable input yields null instead of throwing.
  if(value != null && !value.isBlank()) {
    var result = runCatching {
      Instant.parse(value).toEpochMilli()
    }
    if(result.isFailure) result = runCatching {
      OffsetDateTime.parse(value).toInstant().toEpochMilli()
    }

    return result.getOrNull()
  } else {
    return null
  }
}


// h:mm from one hour on, m:ss below
internal fun formatElapsed(ms: Long): String {
  // For example 3725000 ms gives 1:02, dropping the seconds; 125000 ms gives 2:05.
  val totalSeconds = MathUtils.clamp(ms / 1000L)
  val h = totalSeconds / 3600L
  val m = totalSeconds % 3600L / 60L
  val s = totalSeconds % 60L
  return if(h > 0L) "${h}:${m.toString().padStart(2, '0')}" else "${m}:${s.toString().padStart(2, '0')}"
}

internal fun toStatus(status: String?, accepted: Boolean?, served: Boolean?): ItemStatus {
  // Without an explicit status, derive one from the served/accepted flags
  val resolved = status ?: when {
    served == true -> "served"
    accepted == true -> "accepted"
    else -> "new"
  }
  // Unrecognised statuses fall back to Queued.
  return when(resolved) {
    "new", "pending", "accepted" -> ItemStatus.Queued
    "preparing" -> ItemStatus.Preparing
    "ready" -> ItemStatus.Ready
    "served" -> ItemStatus.Done
    "rejected", "cancelled" -> ItemStatus.Cancelled
    "paid" -> ItemStatus.Done
    else -> ItemStatus.Queued
  }
}

internal fun urgencyOf(warn: Int, late: Int, now: Long, createdAt: String?): TimerState {
  // A missing or unparseable createdAt counts as Fresh.
  val created = parseTimestamp(createdAt) ?: return TimerState.Fresh
  val ageMin = (now - created) / 60_000.0
  // Late is checked first, so it wins when late does not exceed warn; ages are fractional, so 90 s
  // counts as 1.5 minutes.
  return when {
    ageMin >= late -> TimerState.Late
    ageMin >= warn -> TimerState.Warn
    else -> TimerState.Fresh
  }
}
