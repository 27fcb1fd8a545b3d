// TextSizes.sp under an obfuscated name.
package app.kds.ticket

object K3_2 {
    @JvmStatic
    fun b(size: Int) = TextSizes.sp(size)
}
