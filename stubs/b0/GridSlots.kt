// Stand-ins for Compose foundation's adaptive GridCells (a_2: minimum size in dp) and LazyGridSlots (y_2) (obfuscated).
package b0

class a_2(@JvmField val a: Float)

class y_2(@JvmField val sizes: IntArray, @JvmField val positions: IntArray)
