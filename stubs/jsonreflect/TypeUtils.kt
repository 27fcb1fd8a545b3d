// Stands in for Gson's $Gson$Types under its renamed name; hands on to the real one.
package jsonreflect

import com.google.gson.internal.`$Gson$Types`
import java.lang.reflect.Type

object TypeUtils {
    @JvmStatic
    fun canonicalize(type: Type): Type = `$Gson$Types`.canonicalize(type)

    @JvmStatic
    fun rawType(type: Type): Class<*> = `$Gson$Types`.getRawType(type)
}
