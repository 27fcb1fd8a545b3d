// Stand-in for androidx.core's font-family XML parser; hands on to FontResourcesParserCompat.
package z1

import android.content.res.Resources
import android.content.res.XmlResourceParser
import androidx.core.content.res.FontResourcesParserCompat

object FontFamilyParser {
    fun parse(parser: XmlResourceParser, resources: Resources): FontResourcesParserCompat.FamilyResourceEntry? =
        FontResourcesParserCompat.parse(parser, resources)
}
