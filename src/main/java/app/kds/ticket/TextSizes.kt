@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.kds.ticket

import androidx.compose.ui.unit.sp

/** Text sizes as the lowered Text calls take them: packed sp values. */
object TextSizes {
    fun sp(size: Int): Long = size.sp.packedValue
}
