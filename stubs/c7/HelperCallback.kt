// Stand-in for RecyclerView's op reorderer, built by AdapterHelper with itself as callback.
package c7

import app.support.ResourceHolder

class HelperCallback(val kind: Int, val helper: ResourceHolder)
