/*
 * Exposes the board's language picker in the lowered call shape: composer and changed go to
 * lowered, whose block calls the picker.
 */
package settings

import o0.lowered
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.kds.ticket.LanguagePicker as BoardLanguagePicker

/** The board's language picker in lowered call shape. */
object LanguageSettings {
    @Suppress("UNCHECKED_CAST")
    fun LanguagePicker(language: String, modifier: Modifier?, composer: Composer, changed: Int) =
        lowered(composer, changed) { BoardLanguagePicker(language) }
}
