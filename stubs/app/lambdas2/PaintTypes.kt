// Stand-in for Compose ui-graphics' Brush, SolidColor, ShaderBrush and AndroidPaint under renamed names
package app.lambdas2

import android.graphics.Paint
import android.graphics.Shader
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.toArgb as composeToArgb

fun Color.toArgb(): Int = composeToArgb()

abstract class Brush {
    abstract fun applyTo(alpha: Float, size: Long, paint: PaintDelegate)
}

class SolidColorBrush(val color: Color) : Brush() {
    override fun applyTo(alpha: Float, size: Long, paint: PaintDelegate) {
        val c = if (alpha != 1f) color.copy(alpha = color.alpha * alpha) else color
        paint.paint.color = c.toArgb()
        paint.setShader(null)
    }
}

abstract class ShaderBrush : Brush() {
    abstract fun createShader(size: Long): Shader

    /**
     * Builds a new shader on every call and leaves the paint colour as it is, unlike Compose's
     * ShaderBrush, which reuses its shader while the size is unchanged and sets the colour to
     * black.
     */
    override fun applyTo(alpha: Float, size: Long, paint: PaintDelegate) {
        paint.setShader(createShader(size))
        paint.paint.alpha = Math.round(alpha * 255)
    }
}

class PaintDelegate(val paint: Paint) {
    fun setStyle(style: Int) {
        paint.style = if (style == 1) Paint.Style.STROKE else Paint.Style.FILL
    }

    fun setCap(cap: StrokeCap) {
        paint.strokeCap = when (cap) {
            StrokeCap.Round -> Paint.Cap.ROUND
            StrokeCap.Square -> Paint.Cap.SQUARE
            else -> Paint.Cap.BUTT
        }
    }

    fun setJoin(join: StrokeJoin) {
        paint.strokeJoin = when (join) {
            StrokeJoin.Round -> Paint.Join.ROUND
            StrokeJoin.Bevel -> Paint.Join.BEVEL
            else -> Paint.Join.MITER
        }
    }

    fun setWidth(width: Float) {
        paint.strokeWidth = width
    }

    fun setShader(shader: Shader?) {
        paint.shader = shader
    }
}
