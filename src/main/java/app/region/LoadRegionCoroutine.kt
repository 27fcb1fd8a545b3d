package app.region

import loading.loadConfiguration
import platform.PlatformEnvironment

/**
 * Configuration is loaded on each call of the returned lambda, not when it is created.
 */
fun loadRegionTask(environment: PlatformEnvironment): suspend () -> Any? = {
    loadConfiguration(environment, null, null).region()
}
