// Stand-in for Compose's ComposableLambda as the lowered lazy-layout code passes it around; equal
// when it wraps the same remembered lambda, so an unchanged one lets its caller skip.
package composable

import androidx.compose.runtime.internal.ComposableLambda

data class ContentLambda(@JvmField val lambda: ComposableLambda)
