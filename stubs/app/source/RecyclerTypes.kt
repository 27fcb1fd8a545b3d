// Stand-in for RecyclerView's AdapterHelper.UpdateOp.
package app.source

/** A pending adapter change; for MOVE, itemCount holds the target position. */
class UpdateOp(val cmd: Int, val positionStart: Int, val itemCount: Int, var payload: Any?) {
    companion object {
        const val ADD = 1
        const val REMOVE = 2
        const val UPDATE = 4
        const val MOVE = 8
    }
}
