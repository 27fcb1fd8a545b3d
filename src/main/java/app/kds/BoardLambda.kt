// The app's merged composable lambdas: 5 a back button running its Function0, 8 the all-day rows,
// 12 the content held in a State.
@file:Suppress("UNCHECKED_CAST")

package app.kds

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.kds.theme.KdsColors
import o0.lowered

/**
 * A single Function2 class serves several lambdas. The kind set at construction picks the body and
 * fixes what captured must hold; a mismatch fails with a ClassCastException when invoked.
 */
class BoardLambda(private val kind: Int, private val captured: Any) : Function2<Composer, Int, Unit> {
    /**
     * Kinds other than 5 and 8 read the State's value at each call, so they render the latest
     * content, and they pass 0 as change flags instead of changed.
     */
    override fun invoke(composer: Composer, changed: Int) = when (kind) {
        5 -> lowered(composer) { IconButton(captured as () -> Unit) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") } }
        8 -> lowered(composer) {
            for (row in captured as List<AllDayEntry>) {
                // A quantity of 3 with the name Fries renders as "3× Fries".
                Text("${row.qty}\u00d7 ${row.name}", color = KdsColors.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.Medium)
            }
        }
        else -> ((captured as State<*>).value as Function2<Composer, Int, Unit>).invoke(composer, 0)
    }
}
