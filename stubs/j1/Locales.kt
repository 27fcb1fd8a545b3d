// Stand-ins for Compose ui-text's LocaleList, Locale and the platform locale wrapper.
package j1

data class LocaleWrapper(val locale: java.util.Locale)

data class LocaleItem(val platformLocale: LocaleWrapper) {
    fun toLanguageTag(): String = platformLocale.locale.toLanguageTag()
}

data class LocaleListHolder(val localeList: List<LocaleItem>)
