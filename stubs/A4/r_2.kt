// Stand-in for smithy-kotlin's client call holder: b is the handler it sends through
package A4

class r_2(val b: Any?)
