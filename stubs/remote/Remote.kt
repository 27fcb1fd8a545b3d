// Stands in for Play services' remote call plumbing: clients (getService as q), AIDL service proxies, the task callback binder and SafeParcel's writeParcelable.
package remote

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import tasks.CompletionSource

open class ServiceClient(private val service: IInterface) {
    fun q(): IInterface = service
}

class PrimaryClient(service: PrimaryService) : ServiceClient(service)

class SecondaryClient(service: SecondaryService) : ServiceClient(service)

/** A proxy of a remote service: data parcels start with its interface token and go one way. */
open class ServiceProxy(private val remote: IBinder, private val descriptor: String) : IInterface {
    override fun asBinder() = remote

    fun obtainData(): Parcel = Parcel.obtain().apply { writeInterfaceToken(descriptor) }

    fun transact(data: Parcel, code: Int) {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY)
        } finally {
            data.recycle()
        }
    }
}

class PrimaryService(remote: IBinder, descriptor: String) : ServiceProxy(remote, descriptor)

class SecondaryService(remote: IBinder, descriptor: String) : ServiceProxy(remote, descriptor)

/** The binder the service answers on: a status code, 0 for success, completes the task. */
class TaskBinder(private val completion: CompletionSource, val kind: Int) : Binder() {
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        val status = data.readInt()
        if (status == 0) completion.trySetResult(null) else completion.trySetException(ApiException(Status(status)))
        return true
    }
}

object ParcelCodec {
    fun writeParcelable(parcel: Parcel, value: Parcelable?) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            value.writeToParcel(parcel, 0)
        }
    }
}
