/*
 * Exercises LambdaHost in two roles. First it is a grid column calculator, invoked with a density
 * and packed constraints. Then it is a set of lowered composable bodies, drawn through Lowered and
 * scoped. Only each body's text is checked in the second role.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.ui.Lowered
import app.ui.LoweredCase
import app.ui.scoped
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class LambdaHostTest : LoweredCase() {
    @Test
    fun gridColumnsShareTheWidth() {
        val density = o1.b_2(Density(1f))
        val columns = LambdaHost(PaddingValues(), b0.a_2(200f), a0.e_2(Arrangement.spacedBy(10.dp)), 1)
        val slots = columns.invoke(density, o1.a_2(Constraints(maxWidth = 1000).value)) as b0.y_2
        // Four columns share 1000 px minus three 10 px gaps: 970 / 4 leaves 2 px over, so the
        // first two columns get 243 and the last two get 242.
        assertArrayEquals(intArrayOf(243, 243, 242, 242), slots.sizes)
        // Each offset is the previous offset plus that column's size plus the gap: 0+243+10=253,
        // 253+243+10=506, 506+242+10=758.
        assertArrayEquals(intArrayOf(0, 253, 506, 758), slots.positions)
        // Constraints() has an unbounded maxWidth, and the calculator must reject it.
        assertThrows(IllegalArgumentException::class.java) { columns.invoke(density, o1.a_2(Constraints().value)) }
    }

    @Test
    fun menuItemFieldAndHostBodiesDrawTheirContent() {
        compose.setContent {
            Lowered(LambdaHost(Modifier, rememberScrollState(), scoped { Text("Menu") }, 2))
            Row { Lowered(LambdaHost(null, @Composable { Text("Item") }, Unit, 3)) }
            Lowered(LambdaHost(mutableStateOf(F0.f_2(0L)), PaddingValues(), @Composable { Text("Field") }, 4))
            Lowered(LambdaHost(HostState(), HostSlot(), @Composable { Text("Hosted") }, 0))
        }
        listOf("Menu", "Item", "Field", "Hosted").forEach { compose.onNodeWithText(it).assertExists() }
    }
}
