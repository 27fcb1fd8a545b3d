// Stand-in for Compose's AndroidUiFrameClock (obfuscated): its Choreographer.
package V0

class d0_2(@JvmField val X: Any?)
