/*
 * Draws generated composable bodies by casting them to no-argument composables, then drives them
 * through semantics: text input, clicks, a toggle and a progress change. Each assertion checks
 * that a callback or state object passed in at construction saw the action.
 */
@file:Suppress("UNCHECKED_CAST")

package app.ui.compose2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.i18n.LocaleMatcher
import app.kds.RecallEntry
import app.ui.LoweredCase
import org.junit.Assert.assertEquals
import org.junit.Test

class Compose2Test : LoweredCase() {
    /**
     * This cast works because the Compose compiler turns a no-argument composable lambda into a
     * function of (Composer, Int).
     */
    @Composable
    private fun Draw(lambda: Function2<Composer, Int, Unit>) = (lambda as @Composable () -> Unit)()

    /**
     * The cast holds only while the compiler emits this lambda as a ComposableLambda. That object
     * is also the Function2 of (Composer, Int) that slot relies on.
     */
    private fun text(value: String) = @Composable { Text(value) } as ComposableLambda

    /**
     * This is the same as text, but it takes a RowScope, matching the content given to
     * ButtonLambda.
     */
    private fun rowText(value: String) = @Composable { _: RowScope -> Text(value) } as ComposableLambda

    private fun slot(value: String) = text(value) as Function2<Composer, Int, Unit>

    @Test
    fun loginFieldTakesTextAndRecallSectionRecalls() {
        val email = mutableStateOf("")
        val recalled = mutableListOf<RecallEntry>()
        val entry = RecallEntry("o-12", "loc-1", "#12", "Table 4", 0L)
        compose.setContent {
            Column {
                Draw(TextLambda(email, "Email", Modifier.testTag("login"), Color.Black.value.toLong(), 0))
                // The recall section is expected to tag each entry's control with the entry's
                // first field, giving the tag kds-recall-o-12 used below. Its callback records the
                // clicked entry.
                Draw(TextLambda(0, 120_000L, { e: RecallEntry -> recalled += e }, LocaleMatcher.forTag("en"), listOf(entry)))
            }
        }
        compose.onNodeWithText("Email").assertExists()
        // The state starts empty, so the typed text becomes the whole value written back into
        // email.
        compose.onNodeWithTag("login").performTextInput("cook@example.com")
        assertEquals("cook@example.com", email.value)
        compose.onNodeWithText("Table 4").assertExists()
        compose.onNodeWithTag("kds-recall-o-12").performClick()
        assertEquals(listOf(entry), recalled)
    }

    @Test
    fun libraryBodiesDrawAndAnswer() {
        var clicks = 0
        var toggles = 0
        val level = mutableFloatStateOf(0.25f)
        val source = MutableInteractionSource()
        val border = BorderStroke(1.dp, Color.Gray)
        val none = @Composable {} as Function2<Composer, Int, Unit>
        // This lambda has the (scope, Composer, Int) shape that scoped also produces, and it fills
        // the app bar's action slot with Refresh.
        val actions: (Any?, Composer, Int) -> Unit = { _, composer, _ -> o0.lowered(composer) { Text("Refresh") } }
        compose.setContent {
            val buttons = ButtonDefaults.buttonColors()
            val boxes = CheckboxDefaults.colors()
            Column {
                Draw(IconLambda(Modifier, text("Board"), TextStyle(), slot("Back"), actions, WindowInsets(0), TopAppBarDefaults.topAppBarColors(), 0))
                // Start adds 1 and Bump adds 10, so one click on each gives 11 only if each button
                // runs its own callback once.
                Draw(ButtonLambda(rowText("Start"), { clicks++ }, Modifier, none, none, true, buttons, RectangleShape, border, 0, 0))
                Draw(ButtonLambda(rowText("Bump"), { clicks += 10 }, Modifier, none, none, true, buttons, RectangleShape, border, 0, 1))
                Draw(CheckboxLambda(true, source, Modifier.testTag("box"), slot("Hide ready"), true, boxes, border, 0))
                // A level of 0.25 is exposed as progress 0.25 in 0..1, and the SetProgress action
                // below writes 0.75 back into it.
                Draw(SliderLambda(true, false, boxes, level, slot("o"), border, source, 200f, 40f, 4f, 0, 0))
                Draw(SwitchLambda(false, { toggles++ }, Modifier.testTag("switch"), Color.White.value.toLong(), source, SwitchDefaults.colors(), text("S"), 0))
            }
        }
        listOf("Board", "Back", "Refresh", "Hide ready").forEach { compose.onNodeWithText(it).assertExists() }
        compose.onNodeWithText("Start").performClick()
        compose.onNodeWithText("Bump").performClick()
        assertEquals(11, clicks)
        // The lookup uses the unmerged tree, so the tag is found even if the box's node is merged
        // into another node's semantics.
        compose.onNodeWithTag("box", useUnmergedTree = true).assertExists()
        compose.onNodeWithTag("switch").assertIsOff().performClick()
        assertEquals(1, toggles)
        compose.onNode(androidx.compose.ui.test.hasProgressBarRangeInfo(androidx.compose.ui.semantics.ProgressBarRangeInfo(0.25f, 0f..1f)))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(0.75f) }
        assertEquals(0.75f, level.floatValue)
        // Lets recomposition from the slider's state write finish before the test ends.
        compose.waitForIdle()
    }
}
