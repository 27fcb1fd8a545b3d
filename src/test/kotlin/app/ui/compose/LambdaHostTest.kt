package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class LambdaHostTest {
    @Test
    fun gridColumnsShareTheWidth() {
        val density = o1.b_2(Density(1f))
        val columns = LambdaHost(PaddingValues(), b0.a_2(200f), a0.e_2(Arrangement.spacedBy(10.dp)), 1)
        val slots = columns.invoke(density, o1.a_2(Constraints(maxWidth = 1000).value)) as b0.y_2
        assertArrayEquals(intArrayOf(243, 243, 242, 242), slots.sizes)
        assertArrayEquals(intArrayOf(0, 253, 506, 758), slots.positions)
        assertThrows(IllegalArgumentException::class.java) { columns.invoke(density, o1.a_2(Constraints().value)) }
    }
}
