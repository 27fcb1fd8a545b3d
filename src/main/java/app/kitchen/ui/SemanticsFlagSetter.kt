package app.kitchen.ui

import a1.p_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

// Switches a Boolean semantics property on for the whole app surface.
internal object SemanticsFlagSetter : (SemanticsPropertyReceiver) -> Unit {
    /**
     * One shared instance, so the semantics block stays the same object on every recomposition.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        p_2.a.a(receiver, true)
    }
}
