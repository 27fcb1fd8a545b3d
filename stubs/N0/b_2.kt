// Stand-in for Compose's boxed KeyEvent (obfuscated).
package N0

class b_2(@JvmField val a: android.view.KeyEvent)
