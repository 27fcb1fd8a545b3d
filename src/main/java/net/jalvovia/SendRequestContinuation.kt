package net.jalvovia

/** Runs [call] with [chain] through the handler held by this client. */
suspend fun A4.r_2.sendRequestContinuation(chain: J4.a_2, call: B4.h_2): Any? = (b as v4.b_2).W(chain, call)
