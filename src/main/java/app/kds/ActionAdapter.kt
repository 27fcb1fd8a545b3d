package app.kds

import kotlin.jvm.internal.Lambda

class ActionAdapter(val blk: Function1<Ticket, Unit>, val self: Ticket, val nb: Int): Lambda<Unit>(0), kotlin.jvm.functions.Function0<Unit> {
    override fun invoke(): Unit {
        // Both branches call blk with the ticket; nb does not change behaviour.
        when(nb) {
            0 -> {
                return blk(self)
            }
            else -> {
                return blk(self)
            }
        }
    }
}
