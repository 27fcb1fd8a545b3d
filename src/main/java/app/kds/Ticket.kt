/*
 * Holds one order ticket and its items; createdAt and status are kept as raw strings.
 */
package app.kds

data class Ticket(
  val orderId: String,
  val locationId: String,
  val locationName: String,
  val headerNo: String,
  val tableName: String?,
  val waiterName: String?,
  val orderType: String,
  val source: String?,
  val createdAt: String?,
  val notes: String?,
  val status: String,
  val items: List<KdsItem>,
  val loading: Boolean
)
