// Stand-in for a Compose-based library's owner of child entries and providers (obfuscated).
package V

class l0_2 {
    @JvmField
    val i = ArrayList<Any?>()
    @JvmField
    val h = ArrayList<Any?>()
}
