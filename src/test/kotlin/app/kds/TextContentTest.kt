package app.kds

import androidx.compose.foundation.layout.Column
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import app.ui.Lowered
import app.ui.loweredRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TextContentTest {
    private val rule = loweredRule()
    private val compose = rule.first

    @get:Rule
    val chain = rule.second

    private val ticket = Ticket("T1", "LOC1", "d", "#1", null, null, "dine_in", null, null, null, "new", emptyList(), false)

    @Test
    fun chipAndToggleDrawTheirTitleAndClick() {
        val clicks = mutableListOf<String>()
        val chip = TextContent("Grill", true, "chip-grill", { clicks += "chip" }, 0, 0)
        val toggle = TextContent("Bar", false, "toggle-bar", { clicks += "toggle" }, 0, 1)
        compose.setContent {
            Column {
                Lowered(chip)
                Lowered(toggle)
            }
        }
        compose.onNodeWithTag("chip-grill").performClick()
        compose.onNodeWithTag("toggle-bar").performClick()
        assertEquals(listOf("chip", "toggle"), clicks)
        ActionAdapter({ clicks += it.orderId }, ticket, 1).invoke()
        assertEquals("T1", clicks.last())
    }
}
