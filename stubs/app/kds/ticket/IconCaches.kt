// Stand-ins for the static icon caches of the lowered icon bodies (obfuscated): Mic (Y2), Stop (b3_2), VolumeUp (N2_2), VolumeOff (M2_2), Check (V2_2), Keyboard (X2_2).
package app.kds.ticket

import androidx.compose.ui.graphics.vector.ImageVector

object Y2 {
    @JvmField
    var a: ImageVector? = null
}

object b3_2 {
    @JvmField
    var a: ImageVector? = null
}

object N2_2 {
    @JvmField
    var a: ImageVector? = null
}

object M2_2 {
    @JvmField
    var a: ImageVector? = null
}

/** Check (V2_2) and Keyboard (X2_2) of the recording screen's button contents. */
object V2_2 {
    @JvmField
    var a: ImageVector? = null
}

object X2_2 {
    @JvmField
    var a: ImageVector? = null
}
