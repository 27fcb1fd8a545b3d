/*
 * Checks how Compose draw styles reach Android paints. TextStrokeSpan switches a TextPaint between
 * stroke and fill during drawing. TextStylePaint applies a draw style, text decorations and a
 * brush with alpha to itself.
 */
package text

import android.graphics.DashPathEffect
import android.graphics.Paint
import android.text.TextPaint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.style.TextDecoration
import app.lambdas2.SolidColorBrush
import app.paint.Size
import app.paint.TextStylePaint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TextStrokeSpanTest {
    @Test
    fun spanAppliesStrokeThenFillAndIgnoresNullPaint() {
        val paint = TextPaint()
        paint.pathEffect = DashPathEffect(floatArrayOf(1f, 1f), 0f)
        TextStrokeSpan(Stroke(width = 4f, miter = 2f, cap = StrokeCap.Round, join = StrokeJoin.Bevel)).updateDrawState(paint)
        assertEquals(Paint.Style.STROKE, paint.style)
        assertEquals(4f, paint.strokeWidth)
        assertEquals(Paint.Cap.ROUND, paint.strokeCap)
        assertEquals(Paint.Join.BEVEL, paint.strokeJoin)
        // The stroke has no path effect, so the dash set above is cleared.
        assertNull(paint.pathEffect)

        TextStrokeSpan(Fill).updateDrawState(paint)
        assertEquals(Paint.Style.FILL, paint.style)
        // Fill only switches the style, so the width left by the stroke stays at 4.
        assertEquals(4f, paint.strokeWidth)
        // A null paint is ignored without throwing.
        TextStrokeSpan(Fill).updateDrawState(null)
    }

    @Test
    fun textStylePaintAppliesStyleDecorationAndBrush() {
        val paint = TextStylePaint(2f)
        paint.setDrawStyle(Stroke(width = 3f, cap = StrokeCap.Square, join = StrokeJoin.Round))
        assertEquals(Paint.Style.STROKE, paint.style)
        assertEquals(3f, paint.strokeWidth)
        assertEquals(Paint.Cap.SQUARE, paint.strokeCap)
        assertEquals(Paint.Join.ROUND, paint.strokeJoin)
        paint.setDrawStyle(Fill)
        assertEquals(Paint.Style.FILL, paint.style)

        paint.setTextDecoration(TextDecoration.Underline + TextDecoration.LineThrough)
        // A combined decoration turns on both the underline flag and the strike-through flag.
        assertTrue(paint.isUnderlineText && paint.isStrikeThruText)

        paint.applyBrush(SolidColorBrush(Color.Blue), Size.Unspecified, 0.5f)
        // Alpha 0.5 on opaque blue gives 0.5 × 255 = 127.5, which rounds to 0x80, so the colour is
        // 0x800000FF.
        assertEquals(0x800000FF.toInt(), paint.color)
    }
}
