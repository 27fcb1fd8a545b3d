/*
 * Both overrides fetch ThreadLocalRandom.current() on every call, so each thread draws from its
 * own generator.
 */
package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

import randombase.RandomSource

/**
 * A random source that uses [ThreadLocalRandom].
 */
public class ThreadLocalRandomSource : RandomSource() {

    override fun current(): Random = ThreadLocalRandom.current()

    override fun nextDouble(until: Double): Double = ThreadLocalRandom.current().nextDouble(until)
}
