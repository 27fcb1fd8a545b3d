// Stand-in for smithy-kotlin's request handler: W runs a call through a chain
package v4

interface b_2 {
    suspend fun W(chain: J4.a_2, call: B4.h_2): Any?
}
