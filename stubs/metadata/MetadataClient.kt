// Stand-in for aws-sdk-kotlin's EC2 instance-metadata client: reads a metadata path from the endpoint over OkHttp.
package metadata

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.Closeable
import java.io.IOException

class MetadataClient(private val endpoint: String) : Closeable {
    private val http = OkHttpClient()

    /**
     * This is a plain GET, without the IMDSv2 session token that the SDK's client fetches first.
     */
    suspend fun get(path: String): String = withContext(Dispatchers.IO) {
        http.newCall(Request.Builder().url(endpoint.trimEnd('/') + path).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Metadata $path: HTTP ${response.code}")
            response.body!!.string()
        }
    }

    override fun close() {
        http.dispatcher.executorService.shutdown()
        http.connectionPool.evictAll()
    }
}
