/*
 * Runs one no-argument action picked by mode: step a count down or up, clamped to bound, and pass
 * it to a callback, or forward count and bound to the peer object.
 */
package app.kds

import java.io.IOException

internal class CounterAction(private val target: Any, private val current: Int, private val bound: Int, private val mode: Int) : Function0<Unit> {
  // Decrement action that never goes below 1
  constructor(current: Int, onChange: (Int) -> Unit) : this(onChange, current, 1, 0)

  override operator fun invoke() {
    when(this.mode) {
      // With current 1 and bound 1, max(0, 1) keeps the value at 1.
      0 -> {
        (this.target as (Int) -> Unit).invoke(Math.max(this.current - 1, this.bound))
      }
      1 -> {
        (this.target as (Int) -> Unit).invoke(Math.min(this.current + 1, this.bound))
      }
      else -> {
        val peer = this.target as l8.p_2
        try {
          peer.u0.D(this.current, true, this.bound)
        } catch(e: IOException) {
          peer.l(e)
        }
      }
    }
  }
}
