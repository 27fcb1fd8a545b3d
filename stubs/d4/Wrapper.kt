// Stand-in for a merged holder of one target: the ChildHelper's container, or an engine config.
package d4

class Wrapper(val kind: Int, val target: Any?)
