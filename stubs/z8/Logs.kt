// Stand-in for the logging facade's tree: records that a step failed.
package z8

import android.util.Log

object Logs {
    @JvmField val tree = Tree()

    class Tree {
        fun debug() {
            Log.d("kds", "step failed")
        }
    }
}
