// Stand-in for a serial queue's waiting task: the runnable and the executor it runs on
package tasks

import java.util.concurrent.Executor

class QueuedTask(val runnable: Runnable, val executor: Executor)
