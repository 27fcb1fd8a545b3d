// Stand-in for smithy-kotlin's deep copy of a values map
package app.kds.ticket

object z3_2 {
    fun a(values: Map<String, List<String>>): Map<String, MutableList<String>> =
        values.entries.associateTo(LinkedHashMap()) { it.key to it.value.toMutableList() }
}
