// Kotlin's KClass under its renamed name.
package I7

typealias ModelClass = kotlin.reflect.KClass<*>
