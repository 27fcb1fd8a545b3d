// Stand-in for appcompat's AppCompatResources; hands on to androidx.core's ContextCompat.
package app.kds.ticket

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

object AppResources {
    fun getColorStateList(context: Context, id: Int): ColorStateList? = ContextCompat.getColorStateList(context, id)

    /**
     * Unlike AppCompatResources, this stub skips AppCompat's own inflation of vector and
     * animated-vector drawables on platforms without native support.
     */
    fun getDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)
}
