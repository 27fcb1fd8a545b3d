// Stand-in for Compose's PointerInteropFilter (obfuscated): the touch handler.
package P0

class x_2(@JvmField val b: (android.view.MotionEvent) -> Boolean)

/** Stand-in for Compose's interop DispatchToViewState (obfuscated). */
enum class v_2 { Unknown, Dispatching, NotDispatching }
