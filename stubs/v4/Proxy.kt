// Stand-ins for smithy-kotlin's proxy selection and HTTP engine configuration types.
package v4

import C7.Producer
import I4.Endpoint
import app.support.ResourceHolder
import c5.PropertySource

interface ProxyResolver {
    fun resolve(endpoint: Endpoint): ProxyConfig
}

sealed class ProxyConfig {
    object Direct : ProxyConfig()

    data class Http(val url: String) : ProxyConfig()
}

object ProxyDefaults {
    @JvmField val direct: ProxyConfig = ProxyConfig.Direct
}

/** A host pattern that skips the proxy, for one port or (null) for all. */
data class BypassRule(val host: String, val port: Int?)

/**
 * Reads the proxy settings: kind 0 the http proxy, 1 the https proxy (system properties first,
 * then the environment), any other kind the bypass rules (http.nonProxyHosts split on '|', or
 * no_proxy split on ',').
 */
class ProxyLoader(private val provider: PropertySource, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> proxy("http", 80)
        1 -> proxy("https", 443)
        else -> (provider.property("http.nonProxyHosts")?.split('|')
            ?: (provider.env("no_proxy") ?: provider.env("NO_PROXY"))?.split(',')
            ?: emptyList())
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .map { rule ->
                val colon = rule.lastIndexOf(':')
                val port = if (colon > 0) rule.substring(colon + 1).toIntOrNull() else null
                BypassRule(if (port != null) rule.substring(0, colon) else rule, port)
            }
    }

    private fun proxy(scheme: String, defaultPort: Int): ProxyConfig? {
        val host = provider.property("$scheme.proxyHost")
        if (!host.isNullOrEmpty()) {
            val port = provider.property("$scheme.proxyPort")?.toIntOrNull() ?: defaultPort
            return ProxyConfig.Http("http://$host:$port")
        }
        val url = provider.env("${scheme}_proxy") ?: provider.env("${scheme.uppercase()}_PROXY")
        return if (url.isNullOrEmpty()) null else ProxyConfig.Http(url)
    }
}

/** An HTTP engine; initialize runs once it is chosen for a client. */
open class Engine {
    var initialized = false
        private set

    fun initialize() {
        initialized = true
    }
}

/** Where a client's engine comes from when none is given. */
interface EngineSource {
    fun engine(): Engine
}

/** The shared default engine, created on first use. */
class LazyEngineSource private constructor() : EngineSource {
    private val shared by lazy { Engine() }

    override fun engine(): Engine = shared

    companion object {
        @JvmField val INSTANCE = LazyEngineSource()
    }
}

/** No engine was kept: each client gets a new default engine. */
class NoEngineSource private constructor() : EngineSource {
    override fun engine(): Engine = Engine()

    companion object {
        @JvmField val INSTANCE = NoEngineSource()
    }
}

/** Supplies the engine from the config builder's current source. */
class EngineSupplier(private val builder: ResourceHolder, val kind: Int) : Producer {
    override fun invoke(): Any = (builder.primary as EngineSource).engine()
}

enum class InitState { NOT_INITIALIZED, INITIALIZED, EXPLICIT_ENGINE }
