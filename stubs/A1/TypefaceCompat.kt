// Stand-in for androidx.core's TypefaceCompat cache and resource loaders; hands on to androidx.core.
package A1

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.util.LruCache
import androidx.core.content.res.FontResourcesParserCompat
import e1.FontCallback

object TypefaceCompat {
    @JvmField val cache = LruCache<String, Typeface>(16)

    @JvmField val impl = FileLoader()

    /**
     * Keys use the Resources hash code; androidx.core uses the resource package name, then path,
     * cookie, id and style.
     */
    fun createCacheKey(resources: Resources, id: Int, path: String, cookie: Int, style: Int): String =
        "${resources.hashCode()}-$path-$id-$cookie-$style"

    fun createFromFamily(
        context: Context,
        family: FontResourcesParserCompat.FamilyResourceEntry,
        resources: Resources,
        id: Int,
        path: String,
        cookie: Int,
        style: Int,
        callback: FontCallback,
        fromLayoutInflater: Boolean
    ): Typeface? = androidx.core.graphics.TypefaceCompat.createFromResourcesFamilyXml(
        context, family, resources, id, path, cookie, style, callback, null, fromLayoutInflater
    )

    class FileLoader {
        fun createFromFile(context: Context, resources: Resources, id: Int, path: String, style: Int): Typeface? =
            androidx.core.graphics.TypefaceCompat.createFromResourcesFontFile(context, resources, id, path, style)
    }
}
