// Stand-in for Amplify's Cognito federation result.
package com.amplifyframework.auth.cognito.result

class FederateToIdentityPoolResult(val token: String, val identityId: String)
