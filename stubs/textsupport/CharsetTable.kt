// Stands in for the charset of OkHttp's Credentials.basic.
package textsupport

import java.nio.charset.Charset

object CharsetTable {
    val BASIC_AUTH: Charset = Charsets.ISO_8859_1
}
