// androidx.arch.core's Function under another name.
package functions

typealias ValueFunction = androidx.arch.core.util.Function<Any?, Any?>
