// Stand-in for Play services' sign-in hub activity (not served on Maven Central): Z is the result code and a0 the result data it hands back.
package com.google.android.gms.auth.api.signin.internal

import android.app.Activity
import android.content.Intent

open class SignInHubActivity : Activity() {
    @JvmField var Z = Activity.RESULT_CANCELED
    @JvmField var a0: Intent? = null
}
