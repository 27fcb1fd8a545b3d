// Stand-ins for Compose nodes that MultiLambda names without imports (obfuscated).
package app.lambdas2

/** A node with a layer block. */
class n_2(@JvmField val j0: Any?)

/** A node with a layer block. */
class J_2(@JvmField val z0: Any?)

