// Stand-in for Amplify's Cognito federation options.
package com.amplifyframework.auth.cognito.options

class FederateToIdentityPoolOptions private constructor() {
    class Builder {
        fun build() = FederateToIdentityPoolOptions()
    }

    companion object {
        fun builder() = Builder()
    }
}
