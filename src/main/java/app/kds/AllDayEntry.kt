/*
 * Holds a name with an integer quantity; equality compares both fields.
 */
package app.kds

data class AllDayEntry(val name: String, val qty: Int)
