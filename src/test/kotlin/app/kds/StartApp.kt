package app.kds

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: MainActivity under Robolectric with the stand-in backend. Prints the texts on screen
 * and saves screenshots under target/, first the sign-in screen, then the board after signing in
 * with the example account (-Dkds.user / -Dkds.password choose another).
 * Run: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : BoardCase() {
    @Test
    fun start() {
        show("signin")
        compose.signIn(System.getProperty("kds.user") ?: "cook@kitchen.example", System.getProperty("kds.password") ?: "grill-4-life")
        compose.waitForTag("kds-rail")
        compose.waitForTag("kds-connection")
        show("board")
    }

    private fun show(name: String) {
        compose.waitForIdle()
        println("---- $name ----")
        compose.texts().forEach(::println)
        val file = File("target/start-$name.png")
        file.parentFile.mkdirs()
        compose.runOnUiThread {
            val view = compose.activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        println("screenshot: ${file.path}")
    }
}
