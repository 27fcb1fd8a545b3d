/*
 * Describes one bumped ticket offered for recall; bumpedAt is subtracted from the display time.
 */
package app.kds

data class RecallEntry(
  val orderId: String,
  val locationId: String,
  val headerNo: String,
  val tableName: String?,
  val bumpedAt: Long
)
