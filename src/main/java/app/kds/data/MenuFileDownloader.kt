package app.kds.data

import com.amplifyframework.kotlin.core.Amplify
import com.amplifyframework.storage.BucketInfo
import com.amplifyframework.storage.StorageBucket
import com.amplifyframework.storage.StoragePath
import com.amplifyframework.storage.options.StorageDownloadFileOptions
import java.io.File
import java.util.UUID

/**
 * Downloads a file from the data bucket via Amplify Storage
 * and writes non-empty results into the storage cache.
 *
 * Single responsibility: the SDK download path.
 */
internal object MenuFileDownloader {

    private const val BUCKET = "data.example"

    /**
     * Download the file at [key] from the data bucket.
     *
     * Non-empty content is cached under the bucket-qualified key.
     * The temp download file is always cleaned up.
     */
    suspend fun download(storage: StorageRepo, key: String): String {
        // A random UUID in the name keeps concurrent downloads from sharing one temp file.
        val temp = File(storage.cacheDir, "dl-${UUID.randomUUID()}.json")
        try {
            val options = StorageDownloadFileOptions.builder()
                .bucket(StorageBucket.fromBucketInfo(BucketInfo(BUCKET, "us-east-1")))
                .build()
            // result() suspends until the transfer finishes and throws on failure, so nothing is
            // cached then.
            Amplify.Storage.downloadFile(StoragePath.fromString(key), temp, options).result()
            val body = temp.readText()
            // An empty body is still returned but never cached.
            if (body.isNotEmpty()) storage.cache.put(StorageRepo.cacheKey(BUCKET, key), body)
            return body
        } finally {
            // Runs on success and on exception, so the temp file never outlives the call.
            temp.delete()
        }
    }
}
