// Stands in for Compose's SubcomposeSlotReusePolicy.SlotIdsSet: the ids of the slots that could be kept.
package layout

class SlotIdsSet(@JvmField val ids: MutableSet<Any?> = LinkedHashSet())
