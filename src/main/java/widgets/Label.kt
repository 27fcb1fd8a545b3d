/*
 * Calls a content body held in raw (Composer, Int) form inside lowered, casting it back to a
 * composable lambda and running it under a 12 sp secondary-colour text style that its text
 * inherits.
 */
package widgets

import o0.lowered
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.kds.theme.KdsColors

/** Lowered content as a small secondary label (ComposableWrapper's default). */
@Suppress("UNCHECKED_CAST")
fun label(content: Function2<Composer?, Int, Unit>, composer: Composer?, changed: Int) = lowered(composer, changed) {
    ProvideTextStyle(TextStyle(color = KdsColors.textSecondary, fontSize = 12.sp)) { (content as @Composable () -> Unit)() }
}
