// Stand-in for smithy-kotlin's deep-copy interface
package c5

interface d_2 {
    fun e(): Any
}
