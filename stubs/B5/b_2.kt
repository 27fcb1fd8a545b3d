// Stand-in for Kotlin's MatcherMatchResult (obfuscated): group values; also carries a pointer-interop dispatch state (Y).
package B5

import java.util.regex.Matcher

class b_2(matcher: Matcher, input: String) {
    private val result = matcher.toMatchResult()
    @JvmField
    var Y: P0.v_2? = null

    fun v(): List<String> = (0..result.groupCount()).map { result.group(it) ?: "" }
}
