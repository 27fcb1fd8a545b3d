// Stand-in for androidx.core's IconCompat-to-platform Icon helper; hands on to IconCompat.toIcon.
package B1

import android.content.Context
import android.graphics.drawable.Icon
import androidx.core.graphics.drawable.IconCompat

object IconConverter {
    fun toIcon(icon: IconCompat, context: Context?): Icon = icon.toIcon(context)
}
