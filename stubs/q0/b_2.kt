// Stand-in for Compose's IdentityArraySet (obfuscated): values (X) and size (W).
package q0

class b_2<T>(@JvmField val X: Array<Any?>, @JvmField val W: Int)
