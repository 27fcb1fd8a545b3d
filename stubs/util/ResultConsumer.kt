// androidx.core's Consumer under another name.
package util

typealias ResultConsumer = androidx.core.util.Consumer<Any?>
