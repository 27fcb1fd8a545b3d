// emoji2's EmojiEditTextHelper under the name its holder uses.
package textinput

typealias EditTextHelper = androidx.emoji2.viewsintegration.EmojiEditTextHelper
