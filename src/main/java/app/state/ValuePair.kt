/*
 * Holds two nullable values, compared field by field.
 */
package app.state

/**
 * Wraps two objects.
 */
class ValuePair(val first: Any?, val second: Any?) {

    fun matches(first: Any?, second: Any?): Boolean = first == this.first && second == this.second

    override fun equals(other: Any?): Boolean = other is ValuePair && first == other.first && second == other.second

    /**
     * A null field counts as 0, so ValuePair(null, null) hashes to 0.
     */
    override fun hashCode(): Int = (first?.hashCode() ?: 0) * 31 + (second?.hashCode() ?: 0)
}
