// Stands in for Gson's unsafe-allocation ObjectConstructor; hands on to Gson's UnsafeAllocator.
package fallback

import com.google.gson.internal.UnsafeAllocator
import jsonreflect.ObjectConstructor
import java.lang.reflect.Type

class FallbackConstructor(private val rawType: Class<*>, private val type: Type) : ObjectConstructor {
    private val allocator = UnsafeAllocator.create()

    override fun construct(): Any? = try {
        allocator.newInstance(rawType)
    } catch (e: Exception) {
        throw RuntimeException("Unable to invoke no-args constructor for $type. Registering an InstanceCreator with Gson for this type may fix this problem.", e)
    }
}
