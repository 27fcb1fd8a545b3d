// Stand-in for the serial queue's task wrapper (merged lambda kind 23): runs the task, then the queue's next one
package dispatch

import imaging.ElementQueue

class DispatchRunnable(private val queue: ElementQueue, private val kind: Int, private val task: Runnable) : Runnable {
    override fun run() {
        try {
            task.run()
        } finally {
            queue.runNext()
        }
    }
}
