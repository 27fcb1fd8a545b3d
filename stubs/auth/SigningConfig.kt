// Stands in for smithy-kotlin's AwsSigningConfig: what a signer signs for.
package auth

class SigningConfig(@JvmField val region: String, @JvmField val service: String)
