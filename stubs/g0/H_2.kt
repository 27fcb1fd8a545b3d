// Stand-in for Compose foundation's text-field HandleState (obfuscated).
package g0

enum class H_2 { None, Selection, Cursor }

/** Stand-in for Compose foundation's selection Handle (obfuscated). */
enum class G_2 { Cursor, SelectionStart, SelectionEnd }
