// Stands in for the shared defaults object the default kind of TypedHolder stores; nothing reads it.
package defaults

object SharedDefaults {
    @JvmField
    val instance = SharedDefaults
}
