/*
 * Builds a log message only when invoked, picking the text by id: a connection-established line, a
 * connect-failed line, or a duplicate-definition message built from a position, a definition and a
 * section.
 */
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

class ConnectionLogMessage(
    val first: Any?,
    val second: Any?,
    val third: Serializable?,
    val id: Int,
) : () -> Any {
    /**
     * Uses id 1, so invoking it gives the connect-failed text with a null protocol, as in
     * "protocol=null".
     */
    constructor(address: InetSocketAddress, proxy: Proxy) : this(address, proxy, null, 1)

    override fun invoke(): Any {
        return when (id) {
            0 -> {
                "connection established: addr=${first}; proxy=${second}; protocol=${third}"
            }

            1 -> {
                "connect failed: addr=${first}; proxy=${second}; protocol=${third}"
            }

            else -> {
                // Any id other than 0 or 1 needs first to be a Position, second a Definition and
                // third an ObjectRef holding a Section; otherwise these casts throw
                // ClassCastException.
                val name = (second as Definition).name
                val section = (third as Ref.ObjectRef<*>).element as Section
                Strings.concat(
                    "'$name' defined multiple times in ${j_2.a(section)} '${section.name}'",
                    (first as Position).value,
                )
            }
        }
    }
}
