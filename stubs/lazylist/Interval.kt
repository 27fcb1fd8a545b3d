// Stand-in for Compose foundation's IntervalList.Interval holding one items(count, key) { } block.
package lazylist

import androidx.compose.runtime.Composable

class Interval(@JvmField val startIndex: Int, @JvmField val size: Int, val key: (Int) -> Any, val content: @Composable (Int) -> Unit)
