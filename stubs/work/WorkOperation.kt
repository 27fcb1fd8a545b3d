// Stands in for WorkManager's Operation and its states.
package work

import common.OperationState

interface WorkOperation {
    companion object {
        val inProgress: OperationState = object : OperationState() {
            override fun toString() = "IN_PROGRESS"
        }
    }
}

class OperationSucceeded : OperationState() {
    override fun toString() = "SUCCESS"
}

/**
 * Prints the whole Throwable with its class name, where WorkManager's FAILURE shows only its
 * message.
 */
class OperationFailed(val error: Throwable) : OperationState() {
    override fun toString() = "FAILURE ($error)"
}
