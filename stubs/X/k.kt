// Stand-in for Compose foundation's bring-into-view queue (obfuscated): its requests.
package X

class k {
    @JvmField
    val a = q0.f_2(arrayOfNulls(16))
}

open class n_2
