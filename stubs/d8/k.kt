// Stand-in for OkHttp's connection listener: a on acquire, b on release, fed by a real OkHttp EventListener
package d8

import i8.o_2
import i8.q_2
import okhttp3.Call
import okhttp3.Connection

abstract class k : okhttp3.EventListener() {
    abstract fun a(call: o_2, connection: q_2)

    abstract fun b(call: o_2, connection: q_2)

    override fun connectionAcquired(call: Call, connection: Connection) = a(o_2(call), q_2(connection))

    override fun connectionReleased(call: Call, connection: Connection) = b(o_2(call), q_2(connection))
}
