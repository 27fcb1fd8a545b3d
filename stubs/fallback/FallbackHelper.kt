// Stands in for the helper below API 28 that the merged class holds by default.
package fallback

class FallbackHelper(val kind: Int)
