// Stand-in for a merged no-argument function type: produces one value.
package C7

fun interface Producer {
    fun invoke(): Any?
}
