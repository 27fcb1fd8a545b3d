// smithy-kotlin's Host (Hosts.parse reads a host name or IP address).
package shared

typealias Hosts = aws.smithy.kotlin.runtime.net.Host
