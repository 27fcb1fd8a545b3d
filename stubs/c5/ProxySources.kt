// Stand-in for smithy-kotlin's platform environment: system properties and environment variables.
package c5

interface PropertySource {
    fun property(name: String): String?
    fun env(name: String): String?
}

object ProxySources {
    @JvmField val provider: PropertySource = object : PropertySource {
        override fun property(name: String): String? = System.getProperty(name)
        override fun env(name: String): String? = System.getenv(name)
    }
}
