// Stands in for the changes of one Compose pointer event: each pointer id and whether it is down.
package input

class PointerEventData(@JvmField val down: Map<Long, Boolean>)
