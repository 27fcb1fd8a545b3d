// Play services tasks under other names; TaskSource adds the short name of trySetException.
package tasks

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

typealias PendingTask = Task<Any?>

/** Play services' OnCompleteListener as the holder implements it. */
interface CompletionListener {
    fun onComplete(task: PendingTask?)
}

class TaskSource : TaskCompletionSource<Any?>() {
    fun trySetError(error: Exception) = trySetException(error)
}
