// Stand-in for smithy-kotlin's values-map builder base: W holds the values by name, case-insensitive
package B6

abstract class h_2(initialSize: Int) : c5.d_2 {
    @JvmField
    val W: MutableMap<String, MutableList<String>> = java.util.TreeMap(String.CASE_INSENSITIVE_ORDER)

    /** W under the name the header middleware (ResourceHolder kind 23) reads. */
    val entriesByName: MutableMap<String, MutableList<String>> get() = W
}
