/*
 * Checks that forTag returns the same shared string table for a bare language, a language with
 * region and the alias "ge", and falls back to English for an unknown tag.
 */
package app.i18n

import org.junit.Assert.assertSame
import org.junit.Test

class LocaleMatcherTest {
    @Test
    fun forTagMatchesLanguageRegionAndAlias() {
        assertSame(LocaleStrings.russianStrings, LocaleMatcher.forTag("ru"))
        assertSame(LocaleStrings.georgianStrings, LocaleMatcher.forTag("ka_GE"))
        assertSame(LocaleStrings.georgianStrings, LocaleMatcher.forTag("ge"))
        assertSame(LocaleStrings.englishStrings, LocaleMatcher.forTag("xx-YY"))
    }
}
