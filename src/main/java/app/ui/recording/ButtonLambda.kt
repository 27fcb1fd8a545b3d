/*
 * Draws one of four button bodies inside a Compose row scope. The index fixed at construction
 * picks the body, and the strings come from the VoiceResources the instance holds. Each branch
 * first checks the changed flags against the composer and may skip to the end of its group.
 * Otherwise it emits a text label, or an icon, a spacer and a label. The check and keyboard
 * vectors are built the first time their branch draws and are stored in static fields of V2_2 and
 * X2_2, so every instance after that reuses the same object.
 */
package app.ui.recording

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.runtime.Composer


import a0.c0_2

import app.encoding.LoweredSpacer

import app.kds.ticket.V2_2
import app.kds.ticket.X2_2

import app.ui.compose2.y1_2


import voicestrings.VoiceResources

/** Button contents of the recording screen; [index] selects which one is drawn. */
class ButtonLambda(val resources: VoiceResources, val index: Int) : kotlin.jvm.functions.Function3<c0_2, Composer, Int, Unit> {
    /**
     * Compose calls this with the row scope, the composer and the changed flags. The row argument
     * is never read, and changed is used only in the skip test of each branch.
     */
    override fun invoke(row: c0_2, composer: Composer, changed: Int) {
        // Index 0, 1 and 3 give the same label-only output, and index 2 gives the check icon with
        // confirmLabel. Every other value, negative or above 3, falls to else and gives the
        // keyboard icon, so index 7 draws the keyboard.
        when (index) {
            // When the masked bits equal 16 and composer.skipping is true, composer.skipToGroupEnd() runs instead of
            // drawing. Cases 0 and 1 draw the same label.
            0, 1 -> if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Only the label string differs between the label calls in this class; every other
                // argument is the same constant, so a styling change has to be made in each copy.
                y1_2.b(resources.actionLabel, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }
            2 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Filled check icon, built once and cached
                    var icon = V2_2.a
                    // Null means no instance has drawn this branch yet. Once the field is filled
                    // it is used as it is, so edits to the nodes below have no effect while V2_2.a
                    // is set.
                    if (icon == null) {
                        val builder = K0.d_2("Filled.Check", false)
                        val fill = SolidColor(Color.Black)
                        // Starts at (9, 16.17) and goes to (4.83, 12). The relative step lands at
                        // (3.41, 13.41), then the path goes to (9, 19) and (21, 7). The last
                        // relative step ends at (19.59, 5.59), and Close returns to the start.
                        val nodes = arrayListOf(
                            PathNode.MoveTo(9.0f, 16.17f),
                            PathNode.LineTo(4.83f, 12.0f),
                            PathNode.RelativeLineTo(-1.42f, 1.41f),
                            PathNode.LineTo(9.0f, 19.0f),
                            PathNode.LineTo(21.0f, 7.0f),
                            PathNode.RelativeLineTo(-1.41f, -1.41f),
                            PathNode.Close
                        )
                        K0.d_2.a(builder, nodes, fill)
                        // Whatever builder.b() returns is written to the shared field, so it is
                        // what every later draw of this branch shows.
                        icon = builder.b()
                        V2_2.a = icon
                    }
                    // The same confirmLabel string goes to the icon call and to the text call
                    // below, so one string serves both.
                    m0.e0_2.a(icon, resources.confirmLabel, null, 0L, composer, 0, 12)
                    // The spacer sits between the icon and the text; the keyboard branch uses the
                    // same spacer call.
                    LoweredSpacer.spacer(androidx.compose.foundation.layout.c_2.j(Modifier, 6), composer)
                    y1_2.b(resources.confirmLabel, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
            }
            // Gives the same output as cases 0 and 1 through a separate branch, so a change to the
            // label case must be made in both places.
            3 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    y1_2.b(resources.actionLabel, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
            }
            else -> if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Filled keyboard icon, built once and cached
                var icon = X2_2.a
                // Same caching as the check icon, but through X2_2.a, so the long path below runs
                // only while that field is null.
                if (icon == null) {
                    val builder = K0.d_2("Filled.Keyboard", false)
                    val fill = SolidColor(Color.Black)
                    // The keyboard outline is built by a sequence of calls on one K0.f_2 object,
                    // and its W list is handed to the builder after the last call.
                    val path = K0.f_2(0)
                    // The calls form twelve runs, each starting with k and ending with c; the
                    // first run starts at (20, 5), and later runs start at points such as (11, 8)
                    // and (16, 17).
                    path.k(20.0f, 5.0f)
                    path.i(4.0f, 5.0f)
                    path.e(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f)
                    path.i(2.0f, 17.0f)
                    path.e(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                    path.h(16.0f)
                    path.e(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    path.i(22.0f, 7.0f)
                    path.e(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                    path.c()
                    path.k(11.0f, 8.0f)
                    path.h(2.0f)
                    path.o(2.0f)
                    path.h(-2.0f)
                    path.i(11.0f, 8.0f)
                    path.c()
                    path.k(11.0f, 11.0f)
                    path.h(2.0f)
                    path.o(2.0f)
                    path.h(-2.0f)
                    path.o(-2.0f)
                    path.c()
                    path.k(8.0f, 8.0f)
                    path.h(2.0f)
                    path.o(2.0f)
                    path.i(8.0f, 10.0f)
                    path.i(8.0f, 8.0f)
                    path.c()
                    path.k(8.0f, 11.0f)
                    path.h(2.0f)
                    path.o(2.0f)
                    path.i(8.0f, 13.0f)
                    path.o(-2.0f)
                    path.c()
                    path.k(7.0f, 13.0f)
                    path.i(5.0f, 13.0f)
                    path.o(-2.0f)
                    path.h(2.0f)
                    path.o(2.0f)
                    path.c()
                    path.k(7.0f, 10.0f)
                    path.i(5.0f, 10.0f)
                    path.i(5.0f, 8.0f)
                    path.h(2.0f)
                    path.o(2.0f)
                    path.c()
                    path.k(16.0f, 17.0f)
                    path.i(8.0f, 17.0f)
                    path.o(-2.0f)
                    path.h(8.0f)
                    path.o(2.0f)
                    path.c()
                    path.k(16.0f, 13.0f)
                    path.h(-2.0f)
                    path.o(-2.0f)
                    path.h(2.0f)
                    path.o(2.0f)
                    path.c()
                    path.k(16.0f, 10.0f)
                    path.h(-2.0f)
                    path.i(14.0f, 8.0f)
                    path.h(2.0f)
                    path.o(2.0f)
                    path.c()
                    path.k(19.0f, 13.0f)
                    path.h(-2.0f)
                    path.o(-2.0f)
                    path.h(2.0f)
                    path.o(2.0f)
                    path.c()
                    path.k(19.0f, 10.0f)
                    path.h(-2.0f)
                    path.i(17.0f, 8.0f)
                    path.h(2.0f)
                    path.o(2.0f)
                    path.c()
                    K0.d_2.a(builder, path.W, fill)
                    icon = builder.b()
                    // Storing the icon here makes later draws skip every path call above.
                    X2_2.a = icon
                }
                // keyboardLabel serves as both the icon argument and the text below, just as
                // confirmLabel does in the check branch.
                m0.e0_2.a(icon, resources.keyboardLabel, null, 0L, composer, 0, 12)
                LoweredSpacer.spacer(androidx.compose.foundation.layout.c_2.j(Modifier, 6), composer)
                y1_2.b(resources.keyboardLabel, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }
        }
    }
}
