// Firebase's Protobuf annotation and its runtime instance, as app.encoding holds them.
package common

typealias ProtobufTag = app.encoding.Protobuf

typealias ProtobufTagImpl = app.encoding.TagEncoding
