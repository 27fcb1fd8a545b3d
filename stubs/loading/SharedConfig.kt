// Stand-in for aws-sdk-kotlin's shared config loader: the keys of the active profile in the AWS config file.
package loading

import aws.smithy.kotlin.runtime.util.PlatformProvider

class SharedConfig(private val values: Map<String, String>) {
    fun region(): String? = values["region"]
}

/**
 * Only the config file is read here, while the SDK's loader also reads the credentials file and
 * merges its profiles.
 */
suspend fun loadConfiguration(env: PlatformProvider, profile: String?, path: String?): SharedConfig {
    val name = profile ?: env.getProperty("aws.profile") ?: env.getenv("AWS_PROFILE") ?: "default"
    val file = path ?: env.getProperty("aws.configFile") ?: env.getenv("AWS_CONFIG_FILE")
        ?: "${env.getProperty("user.home")}/.aws/config"
    val values = mutableMapOf<String, String>()
    var active = false
    for (raw in env.readFileOrNull(file)?.decodeToString().orEmpty().lines()) {
        val line = raw.substringBefore('#').substringBefore(';').trim()
        if (line.startsWith("[")) {
            active = line.removeSurrounding("[", "]").trim().removePrefix("profile ").trim() == name
        } else if (active && '=' in line) {
            values[line.substringBefore('=').trim()] = line.substringAfter('=').trim()
        }
    }
    return SharedConfig(values)
}
