// Stand-in for aws-sdk-kotlin's ConfigurationException (renamed): a client-side configuration error.
package app.exception

class ConfigurationException(message: String) : aws.smithy.kotlin.runtime.ClientException(message)
