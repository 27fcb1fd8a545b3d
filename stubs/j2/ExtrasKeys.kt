// Stand-in for lifecycle's ViewModelProvider extras keys.
package j2

object ExtrasKeys {
    /** The key under which the provider hands the view model's key to the factory. */
    @JvmField val modelKey = Any()
}
