package text

import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.DrawStyle
import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import graphics.StrokeValues

// Applies a DrawStyle to the paint when the span is drawn
class TextStrokeSpan(@JvmField val drawStyle: DrawStyle) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(paint: TextPaint?) {
        // A null paint is ignored and nothing is updated.
        if (paint == null) return
        // Only the stroke branch sets width, miter, join and cap; Fill leaves any earlier
        // stroke settings on the paint.
        when (val s = drawStyle) {
            is Fill -> paint.style = Paint.Style.FILL
            is Stroke -> {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = s.width
                paint.strokeMiter = s.miter
                // Join values: 0 miter, 1 round, 2 bevel; anything else falls back to miter
                paint.strokeJoin = when {
                    StrokeValues.joinEquals(s.join, 0) -> Paint.Join.MITER
                    StrokeValues.joinEquals(s.join, 1) -> Paint.Join.ROUND
                    StrokeValues.joinEquals(s.join, 2) -> Paint.Join.BEVEL
                    else -> Paint.Join.MITER
                }
                // Cap values: 0 butt, 1 round, 2 square; anything else falls back to butt
                paint.strokeCap = when {
                    StrokeValues.capEquals(s.cap, 0) -> Paint.Cap.BUTT
                    StrokeValues.capEquals(s.cap, 1) -> Paint.Cap.ROUND
                    StrokeValues.capEquals(s.cap, 2) -> Paint.Cap.SQUARE
                    else -> Paint.Cap.BUTT
                }
                // Clears any path effect already on the paint, so only the settings above shape
                // the stroke.
                paint.pathEffect = null
            }
        }
    }
}
