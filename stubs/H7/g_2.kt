// Kotlin's IntRange under its obfuscated name.
package H7

typealias g_2 = IntRange
