// Stands in for Gson's default-implementation constructors merged by kind: 11 LinkedTreeMap, others ArrayList.
package lists

import com.google.gson.internal.LinkedTreeMap
import jsonreflect.ObjectConstructor

class IndexedFactory(private val kind: Int) : ObjectConstructor {
    override fun construct(): Any? = if (kind == 11) LinkedTreeMap<Any?, Any?>() else ArrayList<Any?>()
}
