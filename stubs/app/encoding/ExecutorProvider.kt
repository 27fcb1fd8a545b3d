// Stand-in for CameraX's executors helper: the direct executor runs a task on the calling thread
package app.encoding

import java.util.concurrent.Executor

object ExecutorProvider {
    fun direct(): Executor = Executor { it.run() }
}
