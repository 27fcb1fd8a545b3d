// Stands in for Gson's default-implementation constructors merged by kind: 11 LinkedHashMap, 12 ArrayDeque.
package spans

import jsonreflect.ObjectConstructor
import java.util.ArrayDeque

class DefaultFactory(private val kind: Int) : ObjectConstructor {
    override fun construct(): Any? = if (kind == 11) LinkedHashMap<Any?, Any?>() else ArrayDeque<Any?>()
}
