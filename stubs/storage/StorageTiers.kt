// Stand-in for the AWS SDK for Kotlin S3 object storage-class values under the names
// app.encoding.StorageClasses imports.
package storage

sealed class StorageTier
object StandardTier : StorageTier()
object ReducedRedundancyTier : StorageTier()
object StandardIaTier : StorageTier()
object OnezoneIaTier : StorageTier()
object IntelligentTieringTier : StorageTier()
object GlacierTier : StorageTier()
object DeepArchiveTier : StorageTier()
object OutpostsTier : StorageTier()
object GlacierIrTier : StorageTier()
object SnowTier : StorageTier()
object ExpressOnezoneTier : StorageTier()
data class OtherTier(val value: String) : StorageTier()
