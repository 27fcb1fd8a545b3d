// Stand-in for appcompat's AppCompatDrawableManager: drawables it has loaded once are "known".
package o

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.SparseArray
import androidx.core.content.ContextCompat

class DrawableManager private constructor() {
    @JvmField val resources = ResourceCache()

    class ResourceCache {
        private val known = SparseArray<Drawable.ConstantState>()

        /** With failIfNotKnown, only a drawable loaded here before is returned. */
        fun getDrawable(context: Context, id: Int, failIfNotKnown: Boolean): Drawable? {
            known.get(id)?.let { return it.newDrawable(context.resources) }
            if (failIfNotKnown) return null
            val drawable = ContextCompat.getDrawable(context, id) ?: return null
            drawable.constantState?.let { known.put(id, it) }
            return drawable
        }
    }

    companion object {
        private val instance = DrawableManager()

        @JvmStatic fun get(): DrawableManager = instance
    }
}
