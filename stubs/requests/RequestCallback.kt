// androidx.core's FontRequestCallback under another name.
package requests

typealias RequestCallback = androidx.core.provider.FontsContractCompat.FontRequestCallback
