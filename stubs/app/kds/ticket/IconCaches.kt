// Stand-ins for the static icon caches of the lowered icon bodies (obfuscated): Mic (Y2), Stop (b3_2), VolumeUp (N2_2), VolumeOff (M2_2), Check (V2_2), Keyboard (X2_2).
package app.kds.ticket

import androidx.compose.ui.graphics.vector.ImageVector

/** One icon, built on the first draw and kept in [a]. */
open class IconCache {
    @JvmField
    var a: ImageVector? = null
}

object Y2 : IconCache()
object b3_2 : IconCache()
object N2_2 : IconCache()
object M2_2 : IconCache()
/** Check (V2_2) and Keyboard (X2_2) of the recording screen's button contents. */
object V2_2 : IconCache()
object X2_2 : IconCache()
