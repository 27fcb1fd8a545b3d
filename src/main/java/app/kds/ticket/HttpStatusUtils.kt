/*
 * Maps an HttpStatusCode to the first HttpStatus whose range holds its value, throwing if none
 * does, and tests membership in SUCCESS.
 */
package app.kds.ticket

import net.jalvovia.HttpStatus
import net.jalvovia.HttpStatusCode

object HttpStatusUtils {
    fun HttpStatusCode.findStatus(): HttpStatus {
        val code = this.value
        return HttpStatus.entries.find { code in it.range }
            ?: throw IllegalStateException("Invalid HTTP code $code")
    }

 fun HttpStatusCode.isSuccess(): Boolean = HttpStatus.SUCCESS.contains(value)
}
