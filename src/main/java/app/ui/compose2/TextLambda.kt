/*
 * Serves two different composables through one class. Each public constructor packs its arguments
 * into shared generic fields and fixes kind, and invoke casts those fields back before calling
 * LoginField or TicketSection.
 */
package app.ui.compose2

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import app.callback.SectionCallback
import app.compose.runtime.updateChangedFlags
import app.i18n.AppLanguage
import app.kds.ticket.TicketSection
import app.login.LoginFormState
import kotlin.jvm.internal.Lambda

/**
 * The constructor is private, so kind is only set by the two constructors below, and each cast in
 * invoke matches the types they stored.
 */
class TextLambda private constructor(
    private val kind: Int,
    private val seed: Long,
    private val changed: Int,
    private val content: Any,
    private val label: Any?,
    private val style: Any,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    constructor(state: LoginFormState, label: String?, modifier: Modifier, color: Long, changed: Int) :
        this(0, color, changed, state, label, modifier)

    /**
     * For this kind, seed holds the time, label holds the callback and style holds the strings.
     */
    constructor(changed: Int, nowMillis: Long, onRecall: SectionCallback, strings: AppLanguage, entries: List<*>) :
        this(1, nowMillis, changed, entries, onRecall, strings)

    override fun invoke(composer: Composer, p2: Int) {
        when (kind) {
            0 -> {
                val f = updateChangedFlags(changed or 1)
                LoginField(content as LoginFormState, label as String?, style as Modifier, seed, composer, f)
            }
            else -> {
                val f = updateChangedFlags(changed or 1)
                TicketSection(content as List<*>, seed, label as SectionCallback, style as AppLanguage, composer, f)
            }
        }
    }
}
