// Stands in for the API 28 helper that the merged class holds by default.
package platform

class PlatformHelper(val kind: Int)
