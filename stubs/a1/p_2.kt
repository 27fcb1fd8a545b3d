// Stand-in for an obfuscated Compose UI semantics accessor (a1.p_2): sets testTagsAsResourceId on a node.
package a1

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

class p_2 private constructor() {
    @OptIn(ExperimentalComposeUiApi::class)
    fun a(receiver: SemanticsPropertyReceiver, value: Boolean) {
        receiver.testTagsAsResourceId = value
    }

    companion object {
        @JvmField
        val a = p_2()
    }
}
