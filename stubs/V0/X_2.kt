// Compose's configuration callbacks type (obfuscated): Android's ComponentCallbacks.
package V0

typealias X_2 = android.content.ComponentCallbacks
