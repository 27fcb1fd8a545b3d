// Kotlin's function types under obfuscated names.
package C7

typealias a_2<R> = Function0<R>
typealias e_2<A, B, R> = Function2<A, B, R>
typealias f_2<A, B, C, R> = Function3<A, B, C, R>
