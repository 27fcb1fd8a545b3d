/*
 * Wraps a suspending block so it can be invoked like a function.
 */
package voice

class SuspendInvoker(val block: suspend () -> Any?) {
    suspend operator fun invoke(): Any? = block()
}
