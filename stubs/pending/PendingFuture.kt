// Guava's ListenableFuture under another name.
package pending

typealias PendingFuture = com.google.common.util.concurrent.ListenableFuture<*>
