/*
 * Builds a suspend lambda that loads platform configuration and returns its region.
 */
package app.region

import aws.smithy.kotlin.runtime.util.PlatformProvider
import loading.loadConfiguration
fun loadRegionTask(environment: PlatformProvider): suspend () -> Any? = {
    loadConfiguration(environment, null, null).region()
}
