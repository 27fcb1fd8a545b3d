// Stands in for Gson's ReflectionAccessor; hands on to the real one.
package jsonaccess

import java.lang.reflect.AccessibleObject

class ReflectionAccessor private constructor() {
    fun makeAccessible(member: AccessibleObject) =
        com.google.gson.internal.reflect.ReflectionAccessor.getInstance().makeAccessible(member)

    companion object {
        @JvmField
        val instance = ReflectionAccessor()
    }
}
