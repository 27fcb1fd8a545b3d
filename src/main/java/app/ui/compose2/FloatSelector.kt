package app.ui.compose2

import kotlin.jvm.internal.Lambda

/** Returns [whenTrue] when the argument is true, [whenFalse] otherwise. */
class FloatSelector(
    private val whenTrue: Float,
    private val whenFalse: Float,
) : Lambda<Float>(1), Function1<Boolean, Float> {
    /**
     * Example: FloatSelector(1f, 0.4f) gives 1f for true and 0.4f for false.
     */
    override fun invoke(flag: Boolean): Float {
        return if (flag) whenTrue else whenFalse
    }
}
