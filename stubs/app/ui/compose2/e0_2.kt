// Material3 Icon in lowered call shape under its obfuscated name: the same stand-in as m0.e0_2.
package app.ui.compose2

typealias e0_2 = m0.e0_2
