// androidx.core's Pools.SimplePool under its renamed name.
package E1

typealias ObjectPool = androidx.core.util.Pools.SimplePool<Any>
