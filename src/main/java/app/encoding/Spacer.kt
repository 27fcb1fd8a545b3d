/*
 * A composable that passes its modifier straight to the Compose foundation Spacer.
 */
package app.encoding

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun Spacer(modifier: Modifier) = androidx.compose.foundation.layout.Spacer(modifier)
