package app.support

/** Values handed to a view model factory, keyed by extras keys. */
open class ViewModelExtras(val map: MutableMap<Any?, Any?> = LinkedHashMap())

/** A copy of other extras that may take more keys without changing the original. */
class MutableViewModelExtras(initial: ViewModelExtras) : ViewModelExtras(LinkedHashMap(initial.map))
