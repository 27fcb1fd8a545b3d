// Stands in for smithy-kotlin's AwsSigner as the aws-chunked reader uses it; the caller hands in the implementation.
package auth

interface Signer {
    /** The signature of one chunk, given the signature of the chunk before it. */
    suspend fun signChunk(chunkBody: ByteArray, previousSignature: ByteArray, config: SigningConfig): ByteArray
}
