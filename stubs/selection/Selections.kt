// Stand-in for Compose foundation's (internal) Selection, its anchors, cross status and boundaries
package selection

data class SelectionAnchor(val offset: Int, val selectableId: Long)

data class Selection(val start: SelectionAnchor, val end: SelectionAnchor, val handlesCrossed: Boolean)

enum class CrossStatus { CROSSED, NOT_CROSSED, COLLAPSED }

enum class SegmentBoundary { WORD, PARAGRAPH }
