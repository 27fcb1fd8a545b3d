// Stands in for play-services' Preconditions.checkNotNull.
package base

object Checks {
    @JvmStatic
    fun <T> checkNotNull(reference: T?): T = reference ?: throw NullPointerException("null reference")
}
