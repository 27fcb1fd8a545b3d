// Stand-in for the enum that the library's environment setting parses (a retry mode)
package app.settings.parse

enum class ValueKind { LEGACY, STANDARD, ADAPTIVE }

class IllegalValueException(message: String) : RuntimeException(message)
