// Stands in for the smithy-kotlin attribute that names the auth option to use.
package keys

import aws.smithy.kotlin.runtime.collections.AttributeKey

object AttributeKeys {
    val OPTION_KEY = AttributeKey<String>("aws.smithy.kotlin#AuthOptionKey")
}
