// Stands in for smithy-kotlin's proxy selector of the OkHttp engine: a proxy endpoint for a request's origin, or null to go direct.
package proxy

import url.Endpoint

fun interface CredentialsSelector {
    fun select(endpoint: Endpoint): Selected?
}

class Selected(val endpoint: Endpoint)
