// Stands in for Gson's default-implementation constructors merged by kind: 10 ConcurrentHashMap, 11 TreeSet, 12 ConcurrentSkipListMap.
package collect

import jsonreflect.ObjectConstructor
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap

class CollectionFactory(private val kind: Int) : ObjectConstructor {
    override fun construct(): Any? = when (kind) {
        10 -> ConcurrentHashMap<Any?, Any?>()
        11 -> TreeSet<Any?>()
        else -> ConcurrentSkipListMap<Any?, Any?>()
    }
}
