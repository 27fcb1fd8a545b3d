// Stands in for smithy-kotlin serde-xml's LexerState: the lexer's position in the document.
package util

interface LexerState {
    fun currentDepth(): Int
}
