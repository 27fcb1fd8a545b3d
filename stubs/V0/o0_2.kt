// Stand-in for Compose's TextInputSession (obfuscated): the input service with its command queue and current session.
package V0

import java.util.concurrent.atomic.AtomicReference

class o0_2(@JvmField val a: Service) {
    class Service {
        @JvmField
        val a = Commands()
        @JvmField
        val b = AtomicReference<Any?>()
    }

    class Commands {
        @JvmField
        val sent = ArrayList<Any?>()

        fun a(command: Any?) {
            sent.add(command)
        }
    }
}
