package app.kds.data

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
            .build()
    }
}
