// Stand-in for a Compose-based library's executor task type (obfuscated).
package g7

open class a_2
