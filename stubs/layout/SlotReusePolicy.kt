// Stands in for Compose's SubcomposeSlotReusePolicy.
package layout

interface SlotReusePolicy {
    /** Removes from slotIds the slots that are not to be kept for reuse. */
    fun getSlotsToRetain(slotIds: SlotIdsSet)
    fun areCompatible(slotId: Any?, reusableSlotId: Any?): Boolean
}
