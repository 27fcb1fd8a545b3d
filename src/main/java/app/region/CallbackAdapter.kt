/*
 * Routes one invoke call to one of many bound callbacks chosen by caseIndex, casting both the
 * argument and the bound receiver to the types that case expects. The cases start region lookups
 * as coroutines, convert strings, map failures to retry decisions, write values through a
 * serializer, read system properties and environment variables, turn hardware key events into text
 * edits, and run order-board actions. A wrong argument or receiver type fails with
 * ClassCastException at the cast.
 */
package app.region

import kotlinx.coroutines.launch
import aws.smithy.kotlin.runtime.retries.policy.RetryErrorType
import android.view.KeyCharacterMap
import android.view.KeyEvent
import androidx.lifecycle.viewModelScope
import app.kds.RecallEntry
import app.kds.Ticket
import app.vallenor.LocationFilterJob
import app.vallenor.OrderBoardViewModel
import app.vallenor.StationFilterJob
import conversion.StringConverter
import errors.ClientFailure
import errors.FaultParty
import errors.ReportedError
import platform.SystemEnvironment
import retry.ErrorClassifier
import retry.RetryDecision
import serialization.ValueSerializer
import service.ServiceFailure
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref

// Several bound function references share this class: caseIndex picks the target, receiver is the bound instance.
class CallbackAdapter(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, private val caseIndex: Int)
    : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
    /**
     * Each case returns the callback's value, or Unit for side-effect callbacks. The coroutine
     * cases may instead return the suspension marker. Any caseIndex not matched by 0 to 28 falls
     * to the station toggle branch.
     */
    override fun invoke(arg: Any?): Any? {
        when(caseIndex){
            0->{
                val continuation=arg as Continuation<Any?>
                val provider=receiver as RegionProvider
                // The lambda runs on the caller's continuation with no dispatcher. If the metadata
                // request suspends, the call returns the coroutine-suspended marker and the result
                // later arrives through continuation. Reading lazyClient.value here creates the
                // client on first use.
                return suspend { provider.lazyClient.value.get("/latest/meta-data/placement/region") }
                    .startCoroutineUninterceptedOrReturn(continuation)
            }
            1->{
                val continuation=arg as Continuation<Any?>
                val resolver=receiver as RegionResolver

                // Uses the same start pattern as case 0 but delegates to RegionResolver.resolve
                // with the bound resolver.
                return suspend { RegionResolver.resolve(resolver) }
                    .startCoroutineUninterceptedOrReturn(continuation)
            }
            2->{
                val s=arg as String

                // Cases 2 to 5, 8 and 10 call convert, while cases 6, 7, 9, 11 and 12 call resolve
                // on the same converter type, so only caseIndex tells them apart.
                return (receiver as StringConverter).convert(s)
            }
            3->{
                val s=arg as String

                return (receiver as StringConverter).convert(s)
            }
            4->{
                val s=arg as String

                return (receiver as StringConverter).convert(s)
            }
            5->{
                val s=arg as String

                return (receiver as StringConverter).convert(s)
            }
            6->{
                val s=arg as String

                return (receiver as StringConverter).resolve(s)
            }
            7->{
                val s=arg as String

                return (receiver as StringConverter).resolve(s)
            }
            8->{
                val s=arg as String

                return (receiver as StringConverter).convert(s)
            }
            9->{
                val s=arg as String

                return (receiver as StringConverter).resolve(s)
            }
            10->{
                val s=arg as String

                return (receiver as StringConverter).convert(s)
            }
            11->{
                val s=arg as String

                return (receiver as StringConverter).resolve(s)
            }
            12->{
                val s=arg as String

                return (receiver as StringConverter).resolve(s)
            }
            13->{
                val e=arg as Throwable

                return (receiver as ErrorClassifier).classify(e)
            }
            14->{
                val b=arg as ServiceFailure

                val f = b.errorMetadata()

                // Only retryable failures get a decision: a server fault gives ServerSide and a
                // client fault gives ClientSide. A retryable failure with any other fault party,
                // or any non-retryable failure, gives null.
                val decision:RetryDecision? =     if (f.isRetryable() && f.faultParty() ==FaultParty.Server) {
                                        RetryDecision(RetryErrorType.ServerSide)
                                    } else if (f.isRetryable() && f.faultParty() ==FaultParty.Client) {
                                        RetryDecision(RetryErrorType.ClientSide)
                                    } else{ null }

                return decision
            }
            15->{
                val e=arg as ClientFailure

                // Client failures are never classed as server-side, and non-retryable metadata
                // yields null.
                val decision = if(e.metadata.isRetryable()){ RetryDecision(RetryErrorType.ClientSide)} else{ null }

                return decision
            }
            16->{
                val e=arg as ReportedError

                val decision:RetryDecision?=     e.retryHints().let {
                    when{
                        // Throttling is tested first, so an error whose hints report both
                        // throttling and transient gets Throttling.
                        it.isThrottling() ->RetryDecision(RetryErrorType.Throttling)
                        it.isTransient() ->RetryDecision(RetryErrorType.Transient)
                        else ->null
                    }
                }

                return decision
            }
            17->{
                val e=arg as Throwable

                (receiver as M7.f0_2).l(e)

                return Unit
            }
            18->{
                val b=arg as Boolean

                val serializer=receiver as ValueSerializer

                // Booleans and numbers are written as their toString text straight to the writer,
                // while strings in case 19 go through writeString instead.
                serializer.writer.writeText(b.toString())

                return Unit
            }
            19->{
                val s=arg as String

                val serializer=receiver as ValueSerializer

                serializer.writeString(s)

                return Unit
            }
            20->{
                val n=arg as Number

                val serializer=receiver as ValueSerializer

                serializer.writer.writeText(n.toString())

                return Unit
            }
            21->{
                val s=arg as String

                // The receiver is not used here, and a missing property yields null from
                // System.getProperty.
                return System.getProperty(s)
            }
            22->{
                val s=arg as String

                // Cases 22 and 23 are identical reads from the bound environment.
                return (receiver as SystemEnvironment).readVariable(s)
            }
            23->{
                val s=arg as String

                return (receiver as SystemEnvironment).readVariable(s)
            }
            24->{
                // Unwraps the platform KeyEvent from the argument. The case returns true only when
                // the key became an applied text commit or a command whose action left handled
                // set.
                val keyEvent=(arg as N0.b_2).a

                val handler=receiver as g0.i0_2

                var commit: i1.a_2? = null
                // Only key-down presses of non-control characters can produce text, so key-up
                // events and control keys go straight to command handling.
                if (keyEvent.action == KeyEvent.ACTION_DOWN && !Character.isISOControl(keyEvent.unicodeChar)) {
                    val combiner = handler.i
                    val unicodeChar = keyEvent.unicodeChar

                    // The high bit marks a dead key: remember its accent and emit nothing yet.
                    val codePoint: Int? = if ((unicodeChar and 0x80000000.toInt()) != 0) {
                        // Masking off the high bit keeps just the accent code, so a value of
                        // 0x80000000 plus an accent code stores that accent code alone.
                        combiner.a = unicodeChar and 0x7fffffff
                        null
                    } else {
                        val accent = combiner.a
                        if (accent != null) {
                            combiner.a = null
                            // A stored accent is cleared after one use. getDeadChar returns 0 when
                            // the accent cannot combine with this character, and then the plain
                            // character is emitted and the accent is dropped.
                            KeyCharacterMap.getDeadChar(accent, unicodeChar).takeIf { it != 0 } ?: unicodeChar
                        } else {
                            unicodeChar
                        }
                    }

                    if (codePoint != null) {
                        // appendCodePoint turns a supplementary code point into two UTF-16 chars,
                        // so the committed string may be two chars long.
                        commit = i1.a_2(StringBuilder().appendCodePoint(codePoint).toString(), 1)
                    }
                }

                val selectionState = handler.f
                val editable = handler.d
                var consumed = false
                // A commit is applied only on an editable field; otherwise the character is
                // dropped and the event is reported as not consumed.
                if (commit != null) {
                    if (editable) {
                        handler.a(j6.l4_2.c(commit))
                        selectionState.a = null
                        consumed = true
                    }
                } else if (i6.g5_2.a(N0.c_2.d(keyEvent), 2)) {
                    val command = handler.j.C(keyEvent)
                    // Commands with editsText set are ignored on a non-editable field, while
                    // commands without it still run.
                    if (command != null && (!command.editsText || editable)) {
                        val handled = Ref.BooleanRef()
                        // handled starts true and the action may change it, and its final value
                        // becomes the return value.
                        handled.element = true
                        val action = C0.d_2(command, handler, handled)
                        val layout = handler.a.d()
                        val value = handler.c
                        val mapping = handler.g
                        val selection = i0.J_2(value, mapping, layout, selectionState)
                        action.invoke(selection)
                        // The callback in handler.k fires only when the state after the action
                        // differs from value in one of the two compared parts, so an action that
                        // changes nothing emits no update.
                        if (!c1.x_2.a(selection.f, value.b) || selection.g != value.a) {
                            handler.k.invoke(i1.v_2.a(value, selection.g, selection.f, 4))
                        }
                        handler.h?.f = true
                        consumed = handled.element
                    }
                }
                return consumed
            }
            25->{
                val t=arg as Ticket

                (receiver as OrderBoardViewModel).markPreparing(t)

                return Unit
            }
            26->{
                val t=arg as Ticket

                (receiver as OrderBoardViewModel).markTicketReady(t)

                return Unit
            }
            27->{
                val e=arg as RecallEntry

                (receiver as OrderBoardViewModel).recallTicket(e)

                return Unit
            }
            28->{
                val loc=arg as String?

                val viewModel=receiver as OrderBoardViewModel

                // uiState is replaced with a copy before the job launches and rebuildTickets runs,
                // so both start after the new filter is in the state, and a null loc is stored as
                // is.
                viewModel.uiState.value=viewModel.uiState.value.copy(locationFilter=loc)

                viewModel.viewModelScope.launch(block = LocationFilterJob(viewModel,loc,null))
                viewModel.rebuildTickets()

                return Unit
            }
            else->{
            val sid=arg as String

            val viewModel=receiver as OrderBoardViewModel

            // toMutableSet copies the set, which leaves the set held by the previous state
            // unchanged.
            val ids = viewModel.uiState.value.stationIds.toMutableSet()
                        // add returns false when sid is already present, which makes this a
                        // toggle: with {"grill"}, toggling "grill" leaves {} and toggling "fry"
                        // gives {"grill", "fry"}.
                        if (!ids.add(sid)) ids.remove(sid)
                        viewModel.uiState.value=viewModel.uiState.value.copy(stationIds=ids)

                        // The job receives the same new set that was just stored in uiState.
                        viewModel.viewModelScope.launch(block = StationFilterJob(viewModel,ids,null))
                        viewModel.rebuildTickets()

            return Unit
            }
        }
    }
}
