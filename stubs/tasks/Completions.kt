// Play services' TaskCompletionSource under the names the remote calls use.
package tasks

import com.google.android.gms.tasks.TaskCompletionSource

typealias CompletionSource = TaskCompletionSource<Any?>
typealias TaskHandle = TaskSource
