@file:Suppress("UNCHECKED_CAST")

package app.ui.compose2

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.login.LoginFormState

/** A sign-in field as SignInScreen draws it: the state's text, its label, the text in [color] (packed). */
fun LoginField(state: LoginFormState, label: String?, modifier: Modifier, color: Long, composer: Composer, changed: Int) = (@Composable {
    OutlinedTextField(
        state.value, { state.value = it }, modifier, textStyle = LocalTextStyle.current.copy(color = Color(color.toULong())),
        label = label?.let { { Text(it) } }, singleLine = true,
    )
} as Function2<Composer, Int, Unit>).invoke(composer, changed)
