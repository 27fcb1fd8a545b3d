package app.holder

import aws.smithy.kotlin.runtime.text.encoding.Encodable
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.BasePendingResult

// R8's short names of members of real library classes, joined to the real members.

internal val Encodable.Companion.f: Encodable get() = Encodable.Empty

internal fun BasePendingResult<*>.c(status: Status) = forceFailureUnlessReady(status)
