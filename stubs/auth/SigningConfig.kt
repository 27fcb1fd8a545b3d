// Stands in for smithy-kotlin's AwsSigningConfig: handed through the aws-chunked reader to the signer, which alone reads it.
package auth

class SigningConfig
