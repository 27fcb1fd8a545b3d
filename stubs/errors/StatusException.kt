// Play services' ApiException under another name.
package errors

typealias StatusException = com.google.android.gms.common.api.ApiException
