// Stands in for ML Kit's parcel of one scanned code: format, corner points, raw value and value type.
package shared

import android.graphics.Point

class BarcodeRecord(val format: Int, val corners: Array<Point>?, val raw: String?, val kind: Int)
