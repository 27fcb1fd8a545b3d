package app.kds.data

import app.auth.QrSessionRepository
import java.io.File
import java.io.IOException
import java.net.URLEncoder

/**
 * The repositories' backend: storage objects are downloaded from the data bucket and kept in a
 * file cache under [cacheDir], which also answers when the download fails.
 */
class DiskCache(val cacheDir: File, private val store: QrSessionRepository) {
    val userSession = UserSession()
    val cache = Entries(File(cacheDir, "kds-cache"))
    val client = lazy { HttpClientFactory.create() }
    val dataRequests = Requests()

    /** The object at [path] in the data bucket, fresh or else cached; throws when neither is had. */
    suspend fun get(path: String): String =
        dataRequests.send(buildRequest(DATA_BUCKET, path))
            ?: cache.read(cacheKey(DATA_BUCKET, path))
            ?: throw IOException("No data for $path")

    inner class UserSession {
        suspend fun currentUserId(): String = store.getUserSub()
    }

    inner class Requests {
        /** Downloads the object; null when the download fails. */
        suspend fun send(request: StorageRequest): String? =
            runCatching { MenuFileDownloader.download(this@DiskCache, request.key) }.getOrNull()
    }

    class Entries(private val dir: File) {
        fun read(key: String): String? = file(key).takeIf { it.isFile }?.readText()

        fun put(key: String, value: String) {
            dir.mkdirs()
            file(key).writeText(value)
        }

        private fun file(key: String) = File(dir, URLEncoder.encode(key, "UTF-8"))
    }

    data class StorageRequest(val bucket: String, val key: String)

    companion object {
        private const val DATA_BUCKET = "data.example"

        fun cacheKey(bucket: String, key: String): String = "$bucket/$key"

        fun buildRequest(bucket: String, key: String) = StorageRequest(bucket, key)
    }
}

typealias ApiClient = DiskCache
typealias StorageRepo = DiskCache
