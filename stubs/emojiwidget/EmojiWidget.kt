// Stands in for emoji2-views-helper's EmojiEditableFactory and EmojiTextWatcher; both hand on to emoji2.
package emojiwidget

import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.widget.EditText
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.SpannableBuilder

/** Makes editables that keep emoji spans intact while the layout's change watcher runs. */
class EmojiEditableFactory : Editable.Factory() {
    override fun newEditable(source: CharSequence): Editable =
        watcherClass?.let { SpannableBuilder.create(it, source) } ?: super.newEditable(source)

    companion object {
        @JvmField
        var instance: EmojiEditableFactory? = null
        @JvmField
        val lock = Any()
        @JvmField
        var watcherClass: Class<*>? = null
    }
}

/** Turns emoji typed into the field into emoji spans once EmojiCompat has loaded. */
class EmojiTextWatcher(private val editText: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (editText.isInEditMode || before > count || s !is Spannable) return
        if (EmojiCompat.isConfigured() && EmojiCompat.get().loadState == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            EmojiCompat.get().process(s, start, start + count)
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
