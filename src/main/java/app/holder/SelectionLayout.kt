package app.holder

/**
 * What a text selection gesture resolves against: the selectable's layout [info], the selection
 * before the gesture (null when none), and whether the start handle is being dragged.
 */
class SelectionLayout(val info: Any?, val previousSelection: Any?, val isStartHandle: Boolean)
