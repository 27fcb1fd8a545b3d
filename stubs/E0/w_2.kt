// Stand-in for Compose's FocusTargetNode (obfuscated): its focus state.
package E0

open class w_2(@JvmField var focusState: Any?) {
    fun E0() = focusState
}
