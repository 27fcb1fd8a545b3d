// Stands in for WorkManager's Operation.State.
package common

abstract class OperationState
