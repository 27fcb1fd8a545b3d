// Play services' TaskCompletionSource under the name the remote calls use.
package tasks

import com.google.android.gms.tasks.TaskCompletionSource

typealias CompletionSource = TaskCompletionSource<Any?>
