// Stand-in for a Compose-based library's state value type (obfuscated).
package Z

open class l_2
