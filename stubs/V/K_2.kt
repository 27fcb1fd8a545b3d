// Stand-in for a Compose-based library's registry (obfuscated): registered objects and whether any is present.
package V

import androidx.compose.runtime.mutableStateOf

class K_2 {
    @JvmField
    val a = q0.f_2(arrayOfNulls(16))
    @JvmField
    val b = mutableStateOf(false)
}
