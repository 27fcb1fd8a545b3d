@file:Suppress("UNCHECKED_CAST")

package app.ui.compose2

import o0.lowered
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.login.LoginFormState

/** A sign-in field as SignInScreen draws it: the state's text, its label, the text in [color] (packed). */
fun LoginField(state: LoginFormState, label: String?, modifier: Modifier, color: Long, composer: Composer, changed: Int) = lowered(composer, changed) {
    OutlinedTextField(
        state.value, { state.value = it }, modifier, textStyle = LocalTextStyle.current.copy(color = Color(color.toULong())),
        label = label?.let { { Text(it) } }, singleLine = true,
    )
}
