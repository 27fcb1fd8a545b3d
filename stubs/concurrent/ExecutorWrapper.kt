// Stand-in for CameraX's executor wrapper (renamed): runs tasks on the wrapped executor.
package concurrent

import java.util.concurrent.Executor

class ExecutorWrapper(private val executor: Executor) : Executor by executor
