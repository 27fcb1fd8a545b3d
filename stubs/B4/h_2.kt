// Stand-in for smithy-kotlin's HTTP call type
package B4

interface h_2
