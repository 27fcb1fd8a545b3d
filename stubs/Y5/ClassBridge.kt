// Stand-in for Kotlin's JvmClassMapping: the Java class of a KClass.
package Y5

import I7.ModelClass

object ClassBridge {
    fun javaClassOf(modelClass: ModelClass): Class<*> = modelClass.java
}
