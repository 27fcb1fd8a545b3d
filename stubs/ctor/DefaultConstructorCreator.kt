// Stands in for Gson's no-args constructor ObjectConstructor.
package ctor

import jsonreflect.ObjectConstructor
import java.lang.reflect.AccessibleObject
import java.lang.reflect.Constructor

class DefaultConstructorCreator(private val constructor: AccessibleObject) : ObjectConstructor {
    override fun construct(): Any? = (constructor as Constructor<*>).newInstance()
}
