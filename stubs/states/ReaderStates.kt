// Stand-in name for serde-xml's lexer states, joined to the ones TypedHolder's lexer uses
package states

typealias ReaderStates = xmllexer.LexerStates
