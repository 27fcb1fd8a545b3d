/*
 * Keeps an Android text paint in step with Compose text styling: brush, draw style, shadow and
 * decoration. Each setter ignores null and compares against a cached field (drawStyle, shadow,
 * textDecoration), touching the paint only when the value changes. Stroke and shader settings go
 * through paintDelegate, which wraps this same paint.
 */
package app.paint

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.DrawStyle
import android.graphics.Paint
import android.text.TextPaint
import app.lambdas2.Brush
import app.lambdas2.PaintDelegate
import app.lambdas2.ShaderBrush
import app.lambdas2.SolidColorBrush
import app.lambdas2.toArgb

class TextStylePaint(
    density: Float
) : TextPaint(Paint.ANTI_ALIAS_FLAG) {
    init {
        this.density = density
    }

    @JvmField
    var drawStyle: DrawStyle? = null

    @JvmField
    val paintDelegate = PaintDelegate(this)

    @JvmField
    var textDecoration = TextDecoration.None

    @JvmField
    var shadow = Shadow.None

    /**
     * Applies a brush only when it can be drawn: a specified solid color, or a shader with a known
     * size. Any other non-null brush leaves the paint unchanged, while null removes the shader.
     */
    fun applyBrush(brush: Brush?, size: Long, alpha: Float) {
        when {
            (brush is SolidColorBrush && brush.color != Color.Unspecified) ||
                (brush is ShaderBrush && size != Size.Unspecified) -> {
                // A NaN alpha keeps the paint's current alpha, e.g. 128 gives 128 / 255 ≈ 0.502;
                // other values are clamped to 0..1.
                val colorAlpha = if (alpha.isNaN()) paintDelegate.paint.alpha / 255.0f else alpha.coerceIn(0f, 1f)
                brush!!.applyTo(colorAlpha, size, paintDelegate)
            }

            brush == null ->
                paintDelegate.setShader(null)
        }
    }

    fun setDrawStyle(drawStyle: DrawStyle?) {
        drawStyle?.let {
            // Skipping an equal style avoids resetting every stroke setting on repeated calls.
            if (this.drawStyle != drawStyle) {
                this.drawStyle = drawStyle
                when (drawStyle) {
                    is Stroke -> {
                        paintDelegate.apply {
                            // 1 = stroke
                            setStyle(1)
                            setCap(drawStyle.cap)
                            paint.strokeMiter = drawStyle.miter
                            setJoin(drawStyle.join)
                            setWidth(drawStyle.width)
                            // Clears any path effect still set on the paint, so the stroke draws
                            // plain.
                            paint.pathEffect = null
                        }
                    }

                    // 0 = fill
                    is Fill -> paintDelegate.setStyle(0)
                }
            }
        }
    }

    fun setShadow(style: Shadow?) {
        if (style != null && this.shadow != style) {
            this.shadow = style
            // Shadow.None removes the shadow layer instead of setting one.
            if (this.shadow == Shadow.None) {
                clearShadowLayer()
            } else {
                // Shadow shouldn't have blur of zero
                val blurRadius = if (shadow.blurRadius == 0.0f) Float.MIN_VALUE else shadow.blurRadius
                // A zero radius passed to setShadowLayer removes the layer, so Float.MIN_VALUE
                // keeps the shadow with no visible blur.
                setShadowLayer(
                    blurRadius,
                    OffsetUtils.x(shadow.offset),
                    OffsetUtils.y(shadow.offset),
                    shadow.color.toArgb()
                )
            }
        }
    }

    fun setTextDecoration(decoration: TextDecoration?) {
        decoration?.let {
            if (textDecoration != decoration) {
                textDecoration = decoration
                // Mask bit 1 = underline, bit 2 = line-through
                isUnderlineText = (textDecoration.mask or 1) == textDecoration.mask
                isStrikeThruText = (textDecoration.mask or 2) == textDecoration.mask
            }
        }
    }
}
