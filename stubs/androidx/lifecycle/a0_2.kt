// Stand-in for lifecycle's viewModelScope accessor (obfuscated); hands on to the real one.
package androidx.lifecycle

object a0_2 {
    @JvmStatic
    fun h(viewModel: ViewModel) = viewModel.viewModelScope
}
