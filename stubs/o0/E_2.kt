// Compose's DisposableEffectScope under its obfuscated name.
package o0

typealias E_2 = androidx.compose.runtime.DisposableEffectScope
