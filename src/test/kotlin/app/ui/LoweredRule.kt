package app.ui

import android.app.Activity
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A Compose test on a registered ComponentActivity. */
@RunWith(RobolectricTestRunner::class)
abstract class LoweredCase {
    protected val compose = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java as Class<out Activity>))
        }
    }).around(compose)
}

/** Draws a lowered (Composer, Int) body as the source composable it stands for. */
@Suppress("UNCHECKED_CAST")
@Composable
fun Lowered(body: Any) = (body as @Composable () -> Unit)()

/** A lowered scoped block (scope, Composer, Int) that draws [content]. */
@Suppress("UNCHECKED_CAST")
fun scoped(content: @Composable () -> Unit) = { _: Any?, c: Any?, _: Any? -> (content as (Composer, Int) -> Unit)(c as Composer, 0) }
