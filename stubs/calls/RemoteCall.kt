// Stands in for Play services' RemoteCall: runs a call on a client and completes its task source.
package calls

interface RemoteCall {
    fun accept(client: Any?, source: Any?)
}
