// Stand-in for smithy-kotlin's service exception base with error metadata attributes
package a4

class AttributeKey(val name: String)

class Attributes {
    private val values = HashMap<AttributeKey, Any>()

    fun a(key: AttributeKey, value: Any) {
        values[key] = value
    }

    operator fun get(key: AttributeKey): Any? = values[key]
}

class ErrorMetadata {
    @JvmField
    val a = Attributes()
}

object c_2 {
    /** Marks an error as retryable. */
    @JvmField
    val b = AttributeKey("Retryable")
}

open class e_2(cause: Throwable?) : RuntimeException(cause) {
    @JvmField
    val W = ErrorMetadata()
}
