// Stand-in for Compose's ViewTreeOwners (obfuscated): the lifecycle owner.
package V0

class n_2(@JvmField val a: androidx.lifecycle.LifecycleOwner)
