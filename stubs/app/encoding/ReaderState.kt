// Stand-in name for serde-xml's lexer state, joined to the one TypedHolder's lexer uses
package app.encoding

typealias ReaderState = util.LexerState
