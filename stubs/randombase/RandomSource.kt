// Stand-in for kotlin-stdlib's platform random base (a kotlin.random.Random over a java.util.Random)
package randombase

abstract class RandomSource : kotlin.random.Random() {
    abstract fun current(): java.util.Random

    override fun nextBits(bitCount: Int): Int = current().nextInt() ushr (32 - bitCount) and (-bitCount shr 31)

    override fun nextInt(): Int = current().nextInt()
}
