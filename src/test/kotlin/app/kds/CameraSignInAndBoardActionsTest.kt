package app.kds

import android.Manifest
import android.content.pm.PackageManager
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import scanner.QrScanner
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land")
class CameraSignInAndBoardActionsTest {
    private val rules = BoardRules()
    private val compose = rules.compose

    @get:Rule
    val chain = rules.chain

    private val glovo = "1765880300000_M2XR8"
    private val wolt = "1765880600000_P4LN6"
    private val vm get() = compose.activity.viewModel

    private fun fileStatus(orderId: String, line: String) =
        Regex("\"lineId\": \"$line\".*?\"workflowStatus\": \"(\\w+)\"", RegexOption.DOT_MATCHES_ALL)
            .find(File(System.getProperty("kds.data")!!).walk().first { it.name == "$orderId.order.json" }.readText())?.groupValues?.get(1)

    @Test
    fun aScannedLinkSignsInOnceTheCameraIsAllowed() {
        compose.waitForTag("signin-qr")
        compose.onNodeWithTag("signin-qr").performClick()
        compose.onNodeWithTag("qr-mode").performClick()
        // Without the camera permission nothing is scanned.
        QrScanner.deliver("https://kds.example/login?code=kitchen1")
        compose.waitForIdle()
        assertEquals("", compose.onNodeWithTag("qr-code").fetchSemanticsNode().config[SemanticsProperties.EditableText].text)
        compose.onNodeWithTag("qr-grant").performClick()
        val asked = shadowOf(compose.activity).lastRequestedPermission
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        compose.activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        compose.waitForIdle()
        QrScanner.deliver("https://kds.example/login?code=kitchen1")
        compose.waitForTag("kds-ticket-$glovo")
    }

    @Test
    fun startBumpAndRecallFromTheBoardKeepTheNewestRecallFirst() {
        compose.signIn()
        compose.waitForTag("kds-ticket-$wolt")
        compose.onNodeWithTag("kds-start-$wolt").performClick()
        compose.waitUntil(20_000) { fileStatus(wolt, "l1") == "preparing" }
        compose.onNodeWithTag("kds-bump-$glovo").performClick()
        compose.onNodeWithTag("kds-bump-$wolt").performClick()
        compose.waitUntil(20_000) { compose.onAllNodes(hasTestTag("kds-ticket-$wolt")).fetchSemanticsNodes().isEmpty() }
        assertEquals(listOf(wolt, glovo), vm.uiStateFlow.value.recall.map { it.orderId })
        compose.waitUntil(20_000) { fileStatus(glovo, "l1") == "ready" }
        compose.onNodeWithTag("kds-recall-toggle").performClick()
        compose.onNodeWithTag("kds-recall-$glovo").performClick()
        compose.waitForTag("kds-ticket-$glovo")
        // Every ready item of the recalled order goes back to preparing, also one that was ready before the bump.
        compose.waitUntil(20_000) { fileStatus(glovo, "l2") == "preparing" }
        assertEquals(listOf(wolt), vm.uiStateFlow.value.recall.map { it.orderId })
    }
}
