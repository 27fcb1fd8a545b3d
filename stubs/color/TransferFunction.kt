// Stand-in for Compose's colour-space transfer function (a double to double function)
package color

interface TransferFunction {
    fun applyTransfer(v: Double): Double
}
