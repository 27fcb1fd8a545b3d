// Stand-in for smithy-kotlin's request chain type
package J4

interface a_2
