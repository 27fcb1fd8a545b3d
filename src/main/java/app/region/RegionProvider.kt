/*
 * Supplies the region from instance metadata unless the metadata-disabled setting is true, in
 * which case it returns null. Lookups go through a CachedLoader wrapping CallbackAdapter case 0.
 */
package app.region

import aws.smithy.kotlin.runtime.util.PlatformProvider
import config.GlobalSettings
import metadata.MetadataClient
import platform.CachedLoader
import settings.resolveSetting
import java.io.Closeable

class RegionProvider(val lazyClient: Lazy<MetadataClient>, val environment: PlatformProvider)
    : RegionSource,
    Closeable {

    // Bound reference to loadRegion; CallbackAdapter case 0 reads the region through lazyClient.
    val regionLoader=CachedLoader(CallbackAdapter(1,this,RegionProvider::class.java,"loadRegion","loadRegion(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",0,0))

    override suspend fun resolveRegion():Any? = when{
        resolveSetting(GlobalSettings.metadataDisabled, environment)==true-> null
        else-> regionLoader.get()
    }

    /**
     * Checks isInitialized first, so closing never creates a client that was never used.
     */
    override fun close() {
        if (lazyClient.isInitialized()) lazyClient.value.close()
    }

}
