// Stands in for smithy-kotlin's auth option resolver and its request.
package resolution

import aws.smithy.kotlin.runtime.collections.Attributes

interface OptionResolver {
    fun resolve(request: ResolveRequest, state: ResolveState): Any?
}

class ResolveRequest(val attributes: Attributes)

interface ResolveState
