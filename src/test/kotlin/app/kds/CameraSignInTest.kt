/*
 * Runs code sign-in through the camera scanner with the board setup: a scanned sign-in link is
 * ignored until the camera permission is granted, and afterwards it signs in and opens the board.
 */
package app.kds

import android.Manifest
import android.content.pm.PackageManager
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import scanner.QrScanner

class CameraSignInTest : BoardCase() {
    @Test
    fun aScannedLinkSignsInOnceTheCameraIsAllowed() {
        compose.waitForTag("signin-qr")
        compose.onNodeWithTag("signin-qr").performClick()
        compose.onNodeWithTag("qr-mode").performClick()
        // Without the camera permission nothing is scanned.
        QrScanner.deliver("https://kds.example/login?code=kitchen1")
        compose.waitForIdle()
        // The code field stays empty, so the delivered link was dropped.
        assertEquals("", compose.onNodeWithTag("qr-code").fetchSemanticsNode().config[SemanticsProperties.EditableText].text)
        compose.onNodeWithTag("qr-grant").performClick()
        // The permission request is taken from Robolectric's record, granted on the application
        // shadow and answered back to the activity as the system would.
        val asked = shadowOf(compose.activity).lastRequestedPermission
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        compose.activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        compose.waitForIdle()
        QrScanner.deliver("https://kds.example/login?code=kitchen1")
        compose.waitForTag("kds-ticket-$glovo")
    }
}
