package app.ui

import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * A Robolectric test that writes Compose state outside composition. It runs Compose's apply notice
 * that a state write posted before Robolectric clears the main looper (else Compose's main
 * dispatcher stays stuck and later Compose tests never get idle).
 */
@RunWith(RobolectricTestRunner::class)
abstract class StateWriteCase {
    @After
    fun runPostedWork() = ShadowLooper.idleMainLooper()
}
