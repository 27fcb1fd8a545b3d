// Stand-in names for androidx.concurrent's CallbackToFutureAdapter Resolver and Completer
package futures

typealias Resolver = androidx.concurrent.futures.CallbackToFutureAdapter.Resolver<Any?>
typealias Completer = androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>
