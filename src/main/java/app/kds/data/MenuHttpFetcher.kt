package app.kds.data

import okhttp3.Request
import java.io.IOException

/**
 * Fetches files over HTTP using the shared
 * [okhttp3.OkHttpClient] from [StorageRepo].
 *
 * Single responsibility: the HTTP GET path.
 */
internal object MenuHttpFetcher {

    /**
     * GET [url] and return the response body as a String.
     *
     * Non-empty content is cached under [url].
     * Throws [IOException] on non-2xx responses.
     */
    suspend fun fetch(storage: StorageRepo, url: String): String {
        val client = storage.client.value
        val req = Request.Builder().url(url).get().build()

        // use closes the response on both the success and the throwing path.
        return client.newCall(req).execute().use { resp ->
            if (!resp.isSuccessful) throw IOException("GET $url -> HTTP ${resp.code}")
            // A missing body becomes "", which is returned but not cached.
            val body = resp.body?.string() ?: ""
            if (body.isNotEmpty()) storage.cache.put(url, body)
            body
        }
    }
}
