// Stand-in for Amplify Storage's download and upload options.
package com.amplifyframework.storage.options

import com.amplifyframework.storage.StorageBucket

class StorageDownloadFileOptions private constructor(val bucket: StorageBucket?) {
    class Builder {
        private var bucket: StorageBucket? = null
        fun bucket(bucket: StorageBucket) = apply { this.bucket = bucket }
        fun build() = StorageDownloadFileOptions(bucket)
    }

    companion object {
        fun builder() = Builder()
    }
}

class StorageUploadInputStreamOptions private constructor(val bucket: StorageBucket?, val contentType: String?) {
    class Builder {
        private var bucket: StorageBucket? = null
        private var contentType: String? = null
        fun bucket(bucket: StorageBucket) = apply { this.bucket = bucket }
        /**
         * The upload in this Kotlin facade never reads this, so uploaded objects get no content
         * type.
         */
        fun contentType(contentType: String) = apply { this.contentType = contentType }
        fun build() = StorageUploadInputStreamOptions(bucket, contentType)
    }

    companion object {
        fun builder() = Builder()
    }
}
