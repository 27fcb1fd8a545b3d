package mimerex

import java.io.Serializable
import java.net.InetSocketAddress
import java.net.Proxy
import kotlin.jvm.internal.Ref
import org.slf4j.helpers.j_2
import schema.Definition
import schema.Position
import schema.Section
import text.Strings

/**
 * One lambda class serves several messages, and id picks the format.
 */
class ConnectionLogMessage(
    val first: Any?,
    val second: Any?,
    val third: Serializable?,
    val id: Int,
) : () -> Any {
    /**
     * This uses id 1, the connect-failed message, with no protocol, so the protocol prints as
     * null.
     */
    constructor(address: InetSocketAddress, proxy: Proxy) : this(address, proxy, null, 1)

    override fun invoke(): Any {
        val j = this
        return when (j.id) {
            0 -> {
                "connection established: addr=${j.first}; proxy=${j.second}; protocol=${j.third}"
            }

            1 -> {
                "connect failed: addr=${j.first}; proxy=${j.second}; protocol=${j.third}"
            }

            else -> {
                // Any other id expects a Position, a Definition and an ObjectRef holding a
                // Section; other types throw ClassCastException.
                val d = (j.second as Definition).name
                val w = (j.third as Ref.ObjectRef<*>).element as Section
                Strings.concat(
                    "'$d' defined multiple times in ${j_2.a(w)} '${w.name}'",
                    (j.first as Position).value,
                )
            }
        }
    }
}
