// Stands in for Gson's default-implementation constructors merged by kind: 11 TreeMap, 12 LinkedHashSet.
package sorted

import jsonreflect.ObjectConstructor
import java.util.TreeMap

class OrderedFactory(private val kind: Int) : ObjectConstructor {
    override fun construct(): Any? = if (kind == 11) TreeMap<Any?, Any?>() else LinkedHashSet<Any?>()
}
