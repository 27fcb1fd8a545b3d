package app.ui.recording

// Both variants hand the value back unchanged.
internal class IntIdentity(private val kind: Int) : Function1<Int, Int> {
    override fun invoke(value: Int): Int {
        return when (kind) {
            0 -> value
            else -> value
        }
    }

    /**
     * These are shared instances, and kind only picks a branch, so either one can stand in for the
     * other.
     */
    companion object {
        @JvmField
        val INSTANCE_ZERO: IntIdentity = IntIdentity(0)

        @JvmField
        val INSTANCE_ONE: IntIdentity = IntIdentity(1)
    }
}
