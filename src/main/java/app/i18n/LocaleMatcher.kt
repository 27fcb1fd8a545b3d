package app.i18n

object LocaleMatcher {
    val languages: Map<String, AppLanguage> = mapOf(
        "en" to LocaleStrings.englishStrings,
        "ru" to LocaleStrings.russianStrings,
        "ka" to LocaleStrings.georgianStrings
    )

    // Отдаём AppLanguage по тегу локали
    fun forTag(tag: String): AppLanguage {
        // Matching ignores case; "ka_GE" finds "ka" by its prefix, and any unknown tag falls back
        // to English.
        val lower = tag.lowercase()
        val norm = when (lower) {
            "ge" -> "ka" // "ge" тоже считаем грузинским
            else -> lower
        }
        // сначала полный тег, затем только язык до '-' и '_'
        return languages[norm]
            ?: languages[norm.substringBefore('-').substringBefore('_')]?:LocaleStrings.englishStrings
    }


}
