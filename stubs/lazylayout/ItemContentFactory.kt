// Stands in for Compose's LazyLayoutItemContentFactory, as far as slot reuse asks it.
package lazylayout

fun interface ItemContentFactory {
    fun getContentType(key: Any?): Any?
}
