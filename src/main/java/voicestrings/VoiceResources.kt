/*
 * Holds the voice assistant's texts for each language and picks a set by locale tag. VoiceLocales
 * maps bare language codes to one VoiceResources each, and forTag strips the region part before
 * the lookup, falling back to English.
 */
package voicestrings

/** The voice assistant's texts in one language. */
class VoiceResources(
    val title: String,
    val transcript: String,
    val listeningHint: String,
    val processingLabel: String,
    val chooseItem: String,
    val chooseLocation: String,
    val cancel: String,
    val confirm: String,
    val retry: String,
    val send: String,
    val typeText: String,
    val close: String,
    val soundOnLabel: String,
    val soundOffLabel: String,
    val successText: String,
    val failureText: String,
    val signedOutText: String,
) {
    /**
     * These getters read the same fields under other names; actionLabel, for example, gives the
     * retry text.
     */
    val confirmLabel get() = confirm
    val actionLabel get() = retry
    val closeDescription get() = close
    val sendDescription get() = send
    val keyboardLabel get() = typeText
}

object VoiceLocales {
    /**
     * Each set takes its seventeen texts by position, in the constructor's order, so a new field
     * means a new text in every language here. English is also the fallback for any tag with no
     * entry.
     */
    private val english = VoiceResources(
        "Voice assistant", "Speak", "Listening…", "Working on it…", "Which item?", "Which location?", "Cancel",
        "Confirm", "Try again", "Send", "Type instead", "Close", "Sound on", "Sound off", "Done.",
        "Sorry, that did not work.", "Please sign in first.",
    )
    /**
     * Keys are bare lowercase codes: forTag turns "ka-GE" into "ka", and turns "pt_BR" into "pt",
     * which has no entry and so gets English.
     */
    private val languages = mapOf(
        "en" to english,
        "ru" to VoiceResources(
            "Голосовой помощник", "Говорить", "Слушаю…", "Обрабатываю…", "Какое блюдо?", "Какой филиал?", "Отмена",
            "Подтвердить", "Ещё раз", "Отправить", "Ввести текстом", "Закрыть", "Звук включён", "Звук выключен", "Готово.",
            "Не получилось.", "Сначала войдите в систему.",
        ),
        "ka" to VoiceResources(
            "ხმოვანი ასისტენტი", "ლაპარაკი", "გისმენთ…", "მუშავდება…", "რომელი კერძი?", "რომელი ფილიალი?", "გაუქმება",
            "დადასტურება", "თავიდან", "გაგზავნა", "ტექსტით შეყვანა", "დახურვა", "ხმა ჩართულია", "ხმა გამორთულია", "მზადაა.",
            "ვერ მოხერხდა.", "ჯერ გაიარეთ ავტორიზაცია.",
        ),
    )

    /** The texts for a locale tag such as "ru" or "ka-GE"; English for any other. */
    fun forTag(tag: String): VoiceResources =
        languages[tag.lowercase().substringBefore('-').substringBefore('_')] ?: english
}
