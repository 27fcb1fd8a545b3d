// Stand-in for Amplify Storage's RouterWorker: its future resolver asks WorkManager to retry
package com.amplifyframework.storage.s3.transfer.worker

import androidx.work.ListenableWorker
import futures.Completer

object RouterWorker {
    @JvmStatic
    fun a(completer: Completer): Any? {
        completer.set(ListenableWorker.Result.retry())
        return "RouterWorker"
    }
}
