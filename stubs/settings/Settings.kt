// Stand-in for smithy-kotlin's environment settings: a system property, else an environment variable, parsed; null when neither is set.
package settings

import aws.smithy.kotlin.runtime.util.PlatformEnvironProvider

class Setting<T>(val property: String, val variable: String, val parse: (String) -> T)

fun <T> resolveSetting(setting: Setting<T>, env: PlatformEnvironProvider): T? =
    (env.getProperty(setting.property) ?: env.getenv(setting.variable))?.let(setting.parse)
