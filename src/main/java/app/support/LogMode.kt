package app.support

/** A set of HTTP logging flags; a mode is enabled in another when all its mask bits are set there. */
open class LogMode(val mask: Int)

/**
 * The four named modes are kinds 0..3; any other kind is a combination, named by the named modes
 * it holds, joined with '|'.
 */
class LogModes(mask: Int, private val kind: Int) : LogMode(mask) {
    override fun toString(): String = when (kind) {
        0 -> "LogRequest"
        1 -> "LogRequestWithBody"
        2 -> "LogResponse"
        3 -> "LogResponseWithBody"
        else -> listOf<LogMode>(FIRST, SECOND, THIRD, FOURTH)
            .filter { mask and it.mask == it.mask }
            .joinToString("|")
    }

    companion object {
        @JvmField val FIRST: LogMode = LogModes(0x01, 0)
        @JvmField val SECOND: LogMode = LogModes(0x03, 1)
        @JvmField val THIRD: LogMode = LogModes(0x04, 2)
        @JvmField val FOURTH: LogMode = LogModes(0x0C, 3)
    }
}
