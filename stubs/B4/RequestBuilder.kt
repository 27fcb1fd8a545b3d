// Stand-in for smithy-kotlin's HttpRequestBuilder and its headers builder.
package B4

class RequestBuilder {
    @JvmField val headers = Headers()

    class Headers {
        // Names match case-sensitively here; smithy-kotlin's headers ignore case.
        val values = LinkedHashMap<String, MutableList<String>>()

        fun appendAll(name: String, list: List<*>) {
            values.getOrPut(name) { ArrayList() }.addAll(list.map { it.toString() })
        }

        fun setAll(list: List<*>, name: String) {
            values[name] = list.mapTo(ArrayList()) { it.toString() }
        }

        fun contains(name: String): Boolean = values.containsKey(name)
    }
}
