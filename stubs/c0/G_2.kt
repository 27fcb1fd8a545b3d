// Stand-in for Compose foundation's LazySaveableStateHolder (obfuscated): the wrapped holder (b) and the keys
// composed before (c).
package c0

import androidx.compose.runtime.mutableStateOf

class G_2 {
    @JvmField
    val b = mutableStateOf<Any?>(null)
    @JvmField
    val c = ArrayList<Any?>()
}
