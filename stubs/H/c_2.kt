// Stand-in for a Compose-based library's pointer target type (obfuscated).
package H

open class c_2
