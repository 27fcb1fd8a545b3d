// Stand-in for Amplify's Kotlin facade: Auth through the Cognito stand-in, Storage over the stand-in backend's data folder.
package com.amplifyframework.kotlin.core

import backend.BackendData
import com.amplifyframework.auth.AuthSession
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin
import com.amplifyframework.storage.StoragePath
import com.amplifyframework.storage.options.StorageDownloadFileOptions
import com.amplifyframework.storage.options.StorageUploadInputStreamOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream

object Amplify {
    object Auth {
        private val plugin get() = AWSCognitoAuthPlugin.instance

        suspend fun fetchAuthSession(): AuthSession = plugin.session()

        /** Throws AuthException for an unknown user or a wrong password. */
        suspend fun signIn(username: String, password: String): AuthSignInResult {
            plugin.signIn(username, password)
            // Always reports DONE, where real sign-in can return further steps such as an MFA
            // challenge.
            return AuthSignInResult(true, AuthNextSignInStep(AuthSignInStep.DONE))
        }

        suspend fun signOut() {
            plugin.identity = null
        }
    }

    object Storage {
        fun downloadFile(path: StoragePath, local: File, options: StorageDownloadFileOptions) = Operation {
            // With no bucket option, no configured default bucket is used here, unlike the real
            // library.
            val bucket = options.bucket?.bucketInfo?.bucketName.orEmpty()
            val text = BackendData.current().readObject(bucket, path.path)
                ?: throw FileNotFoundException("$bucket/${path.path}")
            local.parentFile?.mkdirs()
            local.writeText(text)
            local
        }

        fun uploadInputStream(path: StoragePath, input: InputStream, options: StorageUploadInputStreamOptions) = Operation {
            BackendData.current().writeObject(options.bucket?.bucketInfo?.bucketName.orEmpty(), path.path, input.readBytes())
            path.path
        }
    }

    class Operation<R>(private val work: () -> R) {
        suspend fun result(): R = withContext(Dispatchers.IO) { work() }
    }
}

class AuthSignInResult(val isSignedIn: Boolean, val nextStep: AuthNextSignInStep)

class AuthNextSignInStep(val signInStep: AuthSignInStep)

enum class AuthSignInStep { DONE }
