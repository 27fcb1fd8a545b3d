// Stand-in for Kotlin's NoWhenBranchMatchedException (obfuscated).
package A2

class c_2(unused: Int) : RuntimeException()
