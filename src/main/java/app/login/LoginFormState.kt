package app.login

import androidx.compose.runtime.MutableState

/** The text of one sign-in field. */
typealias LoginFormState = MutableState<String>
