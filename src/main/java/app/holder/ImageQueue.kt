package app.holder

import android.media.ImageReader

/** A capture node's image reader and how many images are acquired from it, guarded by [lock]. */
class ImageQueue(val reader: ImageReader) {
    val lock = Any()
    var acquired = 0
}

internal fun ImageReader.capacity() = maxImages
