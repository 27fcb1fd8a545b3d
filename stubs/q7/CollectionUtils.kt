// Stand-in for Kotlin's collection copy helper.
package q7

object CollectionUtils {
    fun toValueList(list: List<*>): List<String> = list.map { it.toString() }
}
