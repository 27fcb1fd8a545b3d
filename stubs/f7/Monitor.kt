// Stand-in for a merged lock object.
package f7

class Monitor(val kind: Int)
