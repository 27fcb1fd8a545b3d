// Stands in for lifecycle's MutableLiveData (obfuscated G_2); hands on to the real one.
package androidx.lifecycle

open class G_2 : MutableLiveData<Any?>() {
    fun i(value: Any?) = postValue(value)
}
