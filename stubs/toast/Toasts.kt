// Stand-in for a one-time toast helper (renamed): shows the app's name once, and remembers that it did in the given state.
package toast

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState

fun onlyToast(context: Context, shown: MutableState<Boolean>) {
    if (shown.value) return
    shown.value = true
    Toast.makeText(context, context.applicationInfo.loadLabel(context.packageManager), Toast.LENGTH_SHORT).show()
}
