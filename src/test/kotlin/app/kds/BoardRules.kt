package app.kds

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.rules.ActivityScenarioRule
import app.auth.QrSessionRepository
import backend.StandInBackend
import org.robolectric.RuntimeEnvironment
import com.amplifyframework.kotlin.core.Amplify
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

typealias BoardRule = AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>

/** The stand-in backend around MainActivity: the backend starts first and stops last. */
class BoardRules {
    val compose: BoardRule = createAndroidComposeRule<MainActivity>()
    val chain: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            StandInBackend.start()
        }

        override fun after() {
            // The session stays in memory from one test to the next: clear it.
            runBlocking {
                QrSessionRepository(RuntimeEnvironment.getApplication()).clearSession()
                Amplify.Auth.signOut()
            }
            StandInBackend.stop()
        }
    }).around(compose)
}

/** A board test: MainActivity on a wide screen with the stand-in backend's example orders. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land")
abstract class BoardCase {
    private val rules = BoardRules()
    protected val compose = rules.compose

    @get:Rule
    val chain = rules.chain

    protected val vm get() = compose.activity.viewModel
    protected val first = "1765880000000_K7QZ2"
    protected val glovo = "1765880300000_M2XR8"
    protected val wolt = "1765880600000_P4LN6"
    protected val data get() = File(System.getProperty("kds.data")!!)

    /** The workflow status of an order line in the backend's order file. */
    protected fun fileStatus(orderId: String, line: String) =
        Regex("\"lineId\": \"$line\".*?\"workflowStatus\": \"(\\w+)\"", RegexOption.DOT_MATCHES_ALL)
            .find(data.walk().first { it.name == "$orderId.order.json" }.readText())?.groupValues?.get(1)
}

fun BoardRule.waitForTag(tag: String) = waitUntil(20_000) { onAllNodes(hasTestTag(tag)).fetchSemanticsNodes().isNotEmpty() }

/** Signs in with the example account and waits for the board's tickets. */
fun BoardRule.signIn(email: String = "cook@kitchen.example", password: String = "grill-4-life") {
    waitForTag("signin-email")
    onNode(hasTestTag("signin-email")).performTextInput(email)
    onNode(hasTestTag("signin-password")).performTextInput(password)
    onNode(hasTestTag("signin-submit")).performClick()
}

/** Every text on screen, in drawing order. */
fun BoardRule.texts(): List<String> {
    val out = ArrayList<String>()
    fun walk(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { out += it.text }
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        node.children.forEach(::walk)
    }
    walk(onRoot(useUnmergedTree = true).fetchSemanticsNode())
    return out
}
