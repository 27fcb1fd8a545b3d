package app.kds.data

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * Factory for the [OkHttpClient] used for HTTP requests.
 *
 * Single responsibility: creates and configures the client
 * with 10 s connect and read timeouts.
 */
internal object HttpClientFactory {
    /**
     * Create an OkHttpClient with 10 s connect and read timeouts.
     */
    fun create(): OkHttpClient {
        // A stalled connect or read fails with an exception after 10 s instead of hanging.
        return OkHttpClient.Builder()
            .connectTimeout(10L, TimeUnit.SECONDS)
            .readTimeout(10L, TimeUnit.SECONDS)
            .addInterceptor(backendHost)
            .build()
    }

    /**
     * When the `kds.backend` system property (or the KDS_BACKEND environment variable) holds a base
     * URL such as http://127.0.0.1:8080, every request goes to that scheme, host and port instead of
     * the host in the code; the path stays.
     */
    val backendHost = Interceptor { chain ->
        val request = chain.request()
        val base = (System.getProperty("kds.backend") ?: System.getenv("KDS_BACKEND"))?.toHttpUrlOrNull()
            ?: return@Interceptor chain.proceed(request)
        val url = request.url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
        chain.proceed(request.newBuilder().url(url).build())
    }
}
