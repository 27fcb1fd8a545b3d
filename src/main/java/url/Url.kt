package url

// URL split into scheme, authority, path and normalized path
data class Url(
    val scheme: String,
    val authority: String?,
    val path: String?,
    val normalizedPath: String,
    val isIp: Boolean,
)
