package app.kds

import kotlin.jvm.internal.Lambda

class ActionAdapter(val action: Function1<Ticket, Unit>, val ticket: Ticket, val kind: Int): Lambda<Unit>(0), kotlin.jvm.functions.Function0<Unit> {
    override fun invoke(): Unit {
        // Both branches call the action with the ticket; the kind does not change behaviour.
        when(kind) {
            0 -> {
                return action(ticket)
            }
            else -> {
                return action(ticket)
            }
        }
    }
}
