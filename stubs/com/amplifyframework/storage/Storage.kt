// Stand-in for Amplify Storage's bucket and path types (com.amplifyframework.storage).
package com.amplifyframework.storage

class BucketInfo(val bucketName: String, val region: String)

class StorageBucket private constructor(val bucketInfo: BucketInfo) {
    companion object {
        fun fromBucketInfo(bucketInfo: BucketInfo) = StorageBucket(bucketInfo)
    }
}

class StoragePath private constructor(val path: String) {
    companion object {
        fun fromString(path: String) = StoragePath(path)
    }
}
