// Stand-in for Compose's layout-info callback type (obfuscated): a two-argument function.
package S0

typealias E_2 = (Any?, Any?) -> Any?
