/*
 * Maps a string to the ValueKind whose name matches it ignoring case, or throws
 * IllegalValueException listing every accepted name.
 */
package app.settings.parse

object ValueKindConverter : (String) -> ValueKind {
    override fun invoke(strValue: String) =
        ValueKind.values().firstOrNull { it.name.equals(strValue, ignoreCase = true) }
            ?: throw IllegalValueException("Value $strValue is not supported, should be one of ${ValueKind.values().joinToString(", ")}")
}
