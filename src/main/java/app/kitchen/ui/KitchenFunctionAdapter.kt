/*
 * Implements a one-argument function reference whose behaviour the $kind field chooses on each
 * invoke. Each kind casts the argument, and for some kinds the bound receiver, to a fixed type, so
 * a mismatched argument fails with ClassCastException. The kinds cover settings updates, log-mode
 * parsing, message entries built in two codec orders, timers and a defaults builder, while kinds 5
 * and 6 always throw.
 */
package app.kitchen.ui

import app.exception.ConfigurationException
import app.kds.KdsSettings
import app.vallenor.OrderBoardViewModel
import app.message.MessageEntry
import app.message.MessageFactory
import app.request.Defaults
import app.request.DefaultsBuilder
import app.request.DefaultsWrapper
import app.support.LogMode
import app.support.LogModes
import app.timer.TimerSource
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReference

// Bound one-argument function references, told apart by kind.
class KitchenFunctionAdapter(
    `$arity`: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val `$kind`: Int,
) : FunctionReference(`$arity`, receiver, owner, name, signature, flags), (Any?) -> Any? {
    override operator fun invoke(p1: Any?): Any? {
        return when (`$kind`) {
            0 -> {
                (receiver as OrderBoardViewModel).updateSettings(p1 as KdsSettings)
            }
            1 -> {
                // Only the whole string is trimmed, not each piece, so names must have no spaces
                // around "|"; each name is matched case-insensitively against the four modes'
                // toString.
                val modes = (p1 as String).trim().split("|").map { name ->
                    listOf<LogMode>(LogModes.FIRST, LogModes.SECOND, LogModes.THIRD, LogModes.FOURTH)
                        .firstOrNull { name.equals(it.toString(), ignoreCase = true) }
                        ?: throw ConfigurationException(
                            "Log mode $name is not supported, should be one or more of: " +
                                listOf<LogMode>(LogModes.FIRST, LogModes.SECOND, LogModes.THIRD, LogModes.FOURTH)
                                    .joinToString(", ")
                        )
                }
                // ORs the masks together, so modes with masks 1 and 4 would give mask 5; one name
                // yields that mode unchanged, and an empty string yields one empty name, which
                // throws above.
                modes.reduce { acc, mode -> LogModes(acc.mask or mode.mask, 5) }
            }
            // Kinds 2 and 3 build the same entry with the roles swapped: kind 2 passes the client
            // transform, then the client codec, then the server codec, and kind 3 passes the
            // server transform with the codecs reversed.
            2 -> {
                val factory = receiver as MessageFactory
                MessageEntry(p1 as Map.Entry<*, *>, factory.clientTransform, factory.clientCodec, factory.serverCodec)
            }
            3 -> {
                val factory = receiver as MessageFactory
                MessageEntry(p1 as Map.Entry<*, *>, factory.serverTransform, factory.serverCodec, factory.clientCodec)
            }
            4 -> {
                (receiver as TimerSource).timer(p1 as Continuation<Long>)
            }
            5, 6 -> {
                // The parameter type is never instantiated, so only null can arrive, and it is rejected.
                if (p1 != null) throw ClassCastException()
                throw NullPointerException(null)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val block = p1 as (DefaultsBuilder) -> Unit
                // Any other kind, including negative ones, lands here: the caller's block fills a
                // fresh builder, and its result is wrapped.
                val builder = DefaultsBuilder()
                block(builder)
                DefaultsWrapper(Defaults(builder))
            }
        }
    }
}
