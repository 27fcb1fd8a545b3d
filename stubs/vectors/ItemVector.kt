// Stand-in for Compose's MutableVector as IntervalList keeps its intervals: the first size slots of content.
package vectors

class ItemVector(@JvmField val content: Array<Any?>, @JvmField val size: Int)
