// datatransport's TransportContext under another name.
package transport

typealias EventContext = com.google.android.datatransport.runtime.TransportContext
