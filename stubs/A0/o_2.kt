// Compose's Modifier.Node under its obfuscated name.
package A0

typealias o_2 = modifier.ModifierNode
