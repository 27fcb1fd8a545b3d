// Material3 Text and ProvideTextStyle (y1_2), a text-style holder (A1_2), CircularProgressIndicator (F0_2) and
// LocalColorScheme (C_2) in lowered call shape under obfuscated names; colors and text units are packed Longs.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui.compose2

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import o0.lowered

class A1_2(@JvmField val j: TextStyle)

object C_2 {
    @JvmField
    val a: Any = LocalColorScheme
}

object y1_2 {
    @JvmStatic
    fun a(style: TextStyle, content: Any, composer: Composer, changed: Int) =
        lowered(composer) { ProvideTextStyle(style, content as @Composable () -> Unit) }

    /** Text; each set bit of mask leaves that parameter (in order) at its default. */
    @JvmStatic
    fun b(text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?, fontWeight: FontWeight?,
          fontFamily: FontFamily?, letterSpacing: Long, decoration: TextDecoration?, align: TextAlign?, lineHeight: Long,
          overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?,
          style: TextStyle?, composer: Composer, changed: Int, changed1: Int, mask: Int) = lowered(composer) {
        fun set(bit: Int) = mask and (1 shl bit) == 0
        // Only bits 2, 3, 7 and 10 to 14 of mask are read; modifier and style fall back to their
        // defaults only when passed as null, and changed and changed1 are ignored.
        Text(text, modifier ?: Modifier, if (set(2)) Color(color.toULong()) else Color.Unspecified,
            if (set(3)) TextUnit(fontSize) else TextUnit.Unspecified, fontStyle, fontWeight, fontFamily,
            if (set(7)) TextUnit(letterSpacing) else TextUnit.Unspecified, decoration, align,
            if (set(10)) TextUnit(lineHeight) else TextUnit.Unspecified, if (set(11)) TextOverflow(overflow) else TextOverflow.Clip,
            if (set(12)) softWrap else true, if (set(13)) maxLines else Int.MAX_VALUE, if (set(14)) minLines else 1,
            onTextLayout, style ?: LocalTextStyle.current)
    }
}

object F0_2 {
    /** CircularProgressIndicator; bit 3 of mask keeps the default track colour, bit 4 the default cap. */
    @JvmStatic
    fun a(modifier: Modifier, color: Long, strokeWidth: Int, trackColor: Long, cap: Int, composer: Composer, changed: Int, mask: Int) =
        lowered(composer) {
            // Bits 1 and 2 of mask are not read, so color and strokeWidth are always taken as
            // passed, whereas a lowered CircularProgressIndicator would use its defaults for them.
            CircularProgressIndicator(modifier, Color(color.toULong()), strokeWidth.dp,
                if (mask and 8 != 0) ProgressIndicatorDefaults.circularIndeterminateTrackColor else Color(trackColor.toULong()),
                if (mask and 16 != 0) ProgressIndicatorDefaults.CircularIndeterminateStrokeCap else StrokeCap(cap))
        }
}
