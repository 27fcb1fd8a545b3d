// Stands in for ML Kit's BarcodeSource: the accessors of one scanned code.
package barcode

import android.graphics.Point
import android.graphics.Rect

interface ScannedCode {
    fun formatCode(): Int
    fun boundingBox(): Rect?
    fun rawText(): String?
    fun valueKind(): Int
    fun cornerPoints(): Array<Point>?
}
