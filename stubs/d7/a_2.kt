// Stand-in for androidx.core's ContextCompat under its obfuscated name: checkSelfPermission.
package d7

import android.content.Context
import androidx.core.content.ContextCompat

object a_2 {
    fun a(context: Context, permission: String) = ContextCompat.checkSelfPermission(context, permission)
}
