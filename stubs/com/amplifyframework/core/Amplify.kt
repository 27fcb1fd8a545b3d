// Stand-in for Amplify's core facade (com.amplifyframework.core): the Auth category's plugin lookup and its callback types.
package com.amplifyframework.core

import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin

fun interface Consumer<T> {
    fun accept(value: T)
}

fun interface Action {
    fun call()
}

object Amplify {
    val Auth = AuthCategory()

    class AuthCategory {
        fun getPlugin(pluginKey: String): Any =
            if (pluginKey == AWSCognitoAuthPlugin.KEY) AWSCognitoAuthPlugin.instance
            else throw IllegalStateException("No plugin $pluginKey")
    }
}
