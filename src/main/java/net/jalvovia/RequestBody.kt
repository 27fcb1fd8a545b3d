/*
 * Base for request bodies; by default a body is one-shot and not duplex.
 */
package net.jalvovia

abstract class RequestBody {
    /** Length of this body in bytes, or null when unknown. */
    abstract val contentLength: Long?

    open fun isDuplex() = false
    open fun isOneShot() = true
    
    /**
     * Compares only the length and the one-shot and duplex flags, so two bodies with different
     * bytes but equal lengths are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is RequestBody) return false

        if (other.contentLength != this.contentLength) return false
        if (other.isOneShot() != this.isOneShot()) return false
        if (other.isDuplex() != this.isDuplex()) return false

        return true
    }

    companion object Companion {
        fun fromBytes(byteArray: ByteArray): u4.a_2 = u4.a_2(byteArray)
    }
}
