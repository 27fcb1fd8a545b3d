// Stands in for androidx.core's ContentCaptureSessionCompat API 29 helper.
package capture

import android.view.autofill.AutofillId
import android.view.contentcapture.ContentCaptureSession

object ContentCaptureApi {
    @JvmStatic
    fun newAutofillId(session: ContentCaptureSession, hostId: AutofillId?, virtualChildId: Long): AutofillId =
        session.newAutofillId(hostId!!, virtualChildId)
}
