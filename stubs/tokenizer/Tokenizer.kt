// Stand-in name for smithy-kotlin serde-xml's lexer, joined to TypedHolder's kind 7 (nextEvent, state in secondary)
package tokenizer

typealias Tokenizer = app.holder2.TypedHolder
