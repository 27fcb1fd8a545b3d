package app.kds.data

import com.amplifyframework.kotlin.core.Amplify
import com.amplifyframework.storage.BucketInfo
import com.amplifyframework.storage.StorageBucket
import com.amplifyframework.storage.StoragePath
import com.amplifyframework.storage.options.StorageUploadInputStreamOptions
import java.io.ByteArrayInputStream

/**
 * Uploads JSON to the KDS bucket via Amplify Storage.
 *
 * Single responsibility: the upload path.
 * Also writes the uploaded content to the storage cache.
 */
internal object MenuUploader {

    private const val BUCKET = "o.example"

    /**
     * Upload [json] to the KDS bucket at [key].
     *
     * On success, also caches the content under the bucket-qualified key.
     */
    suspend fun upload(storage: StorageRepo, key: String, json: String) {
        val options = StorageUploadInputStreamOptions.builder()
            .bucket(StorageBucket.fromBucketInfo(BucketInfo(BUCKET, "us-east-1")))
            .contentType("application/json")
            .build()
        // result() throws if the upload fails, so the cache below is written only after a
        // successful upload.
        Amplify.Storage.uploadInputStream(
            StoragePath.fromString(key),
            ByteArrayInputStream(json.toByteArray()),
            options,
        ).result()
        // Unlike the download path, empty json is cached too.
        storage.cache.put(StorageRepo.cacheKey(BUCKET, key), json)
    }
}
