// Stand-ins for smithy-kotlin's environment reader and async lazy value under renamed names.
package platform

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SystemEnvironment {
    fun readVariable(name: String): String? = System.getenv(name)
}

/** Loads once, on the first get, through a suspend function in its compiled form. */
class CachedLoader(private val load: (Any?) -> Any?) {
    private val lock = Mutex()
    private var loaded = false
    private var value: Any? = null

    @Suppress("UNCHECKED_CAST")
    suspend fun get(): Any? = lock.withLock {
        if (!loaded) {
            value = (load as suspend () -> Any?)()
            loaded = true
        }
        value
    }
}
