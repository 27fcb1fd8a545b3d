// Stand-in for the AWS SDK for Kotlin S3 model values (object-lock mode, legal-hold status,
// replication status, storage class) under the flattened names app.encoding imports.
package model

/**
 * Unlike the SDK's enums, the known cases here carry no value string and there is no fromValue
 * parser.
 */
sealed class ComplianceMode
object ComplianceModeGovernance : ComplianceMode()
object ComplianceModeCompliance : ComplianceMode()
data class ComplianceModeUnrecognized(val value: String) : ComplianceMode()

sealed class ToggleState
object ToggleStateOn : ToggleState()
object ToggleStateOff : ToggleState()
data class ToggleStateUnrecognized(val value: String) : ToggleState()

sealed class SyncStatus
object SyncStatusPending : SyncStatus()
object SyncStatusFailed : SyncStatus()
object SyncStatusCompleted : SyncStatus()
object SyncStatusComplete : SyncStatus()
object SyncStatusReplica : SyncStatus()
data class SyncStatusUnrecognized(val value: String) : SyncStatus()

sealed class StorageClassType
object StorageStandard : StorageClassType()
object StorageSnow : StorageClassType()
object StorageStandardIa : StorageClassType()
object StorageOnezoneIa : StorageClassType()
object StorageIntelligentTiering : StorageClassType()
object StorageGlacierIr : StorageClassType()
object StorageGlacier : StorageClassType()
object StorageExpressOnezone : StorageClassType()
object StorageDeepArchive : StorageClassType()
object StorageReducedRedundancy : StorageClassType()
object StorageOutposts : StorageClassType()
data class StorageUnrecognized(val value: String) : StorageClassType()
