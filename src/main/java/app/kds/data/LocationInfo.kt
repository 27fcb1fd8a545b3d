package app.kds.data

/**
 * Picker label and metadata of one location.
 */
data class LocationInfo(
    val id: String,
    val name: String,
    val domainName: String,
    /** Currency code from the location meta. */
    val currency: String,
)
