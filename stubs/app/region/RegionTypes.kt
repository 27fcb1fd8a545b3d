// Stand-ins for aws-sdk-kotlin's region provider interface and provider chain, under renamed names.
package app.region

import platform.CachedLoader

interface RegionSource {
    suspend fun resolveRegion(): Any?
}

/** Asks each source in turn; the first region found is kept. */
class RegionResolver(private vararg val sources: RegionSource) : RegionSource {
    private val loader = CachedLoader(CallbackAdapter(1, this, RegionResolver::class.java, "resolve", "resolve(Lapp/region/RegionResolver;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 1))

    override suspend fun resolveRegion(): Any? = loader.get()

    companion object {
        suspend fun resolve(resolver: RegionResolver): Any? = resolver.sources.firstNotNullOfOrNull { it.resolveRegion() }
    }
}
