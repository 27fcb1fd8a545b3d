// Stand-in for Compose's CompositionLocalConsumerModifierNode (obfuscated).
package W

interface K_2 {
    fun compositionLocals(): Map<Any?, Any?>
}
