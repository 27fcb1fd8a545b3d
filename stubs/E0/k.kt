// Stand-ins for Compose's FocusManager (obfuscated): moveFocus (b).
package E0

interface g_2

interface k : g_2 {
    fun b(direction: Int): Boolean
}
