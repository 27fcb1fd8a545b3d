/*
 * Checks FileSourceFactory opening a SQLite database from a helper config and parsing paths with
 * and without normalization, then checks strict setting parsing, a middleware that rewrites the
 * call before the wrapped handler, and a bounded random source.
 */
package app.source

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.settings.parse.IllegalValueException
import app.settings.parse.ValueKind
import app.settings.parse.ValueKindConverter
import handlers.Handler
import java.io.File
import kotlinx.coroutines.runBlocking
import middleware.DecoratedHandler
import middleware.MiddlewareLambda
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import random.ThreadLocalRandomSource

@RunWith(RobolectricTestRunner::class)
class FileSourceFactoryTest {
    @Test
    fun factoryOpensTheNamedDatabase() {
        val callback = object : SupportSQLiteOpenHelper.Callback(1) {
            override fun onCreate(db: SupportSQLiteDatabase) = db.execSQL("CREATE TABLE t (v TEXT)")
            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
        }
        // The helper opens pieces.db; the callback creates table t on first access, so the insert
        // and query run against it.
        val helper = FileSourceFactory().b(H.j_2(false, RuntimeEnvironment.getApplication(), "pieces.db", callback))
        helper.writableDatabase.execSQL("INSERT INTO t VALUES ('x')")
        helper.readableDatabase.query("SELECT v FROM t").use { assertTrue(it.moveToFirst()); assertEquals("x", it.getString(0)) }
        assertEquals("pieces.db", helper.databaseName)
        helper.close()
        // A String where the context belongs fails with ClassCastException, so the factory casts
        // that argument.
        assertThrows(ClassCastException::class.java) { FileSourceFactory().b(H.j_2(false, "no context", "a.db", callback)) }
    }

    @Test
    fun pathsParseWithOrWithoutNormalizing() {
        // Normalizing folds x/.. away, giving a/b; fromFile keeps the path as written.
        assertEquals("a/b", FileSourceFactory.fromPath("a/x/../b", true).toString())
        assertEquals("a/x/../b", FileSourceFactory.fromFile(File("a/x/../b")).toString())
    }

    @Test
    fun settingParsesAnyCaseAndRejectsUnknownValues() {
        assertEquals(ValueKind.ADAPTIVE, ValueKindConverter("adaptive"))
        val e = assertThrows(IllegalValueException::class.java) { ValueKindConverter("fast") }
        // The message lists every constant upper-cased, while lower-case adaptive was still
        // accepted.
        assertEquals("Value fast is not supported, should be one of LEGACY, STANDARD, ADAPTIVE", e.message)
    }

    @Test
    fun middlewareWrapsTheHandlerAndRandomStaysInBound() = runBlocking {
        val handler = object : Handler {
            override suspend fun handle(call: Any?): Any? = "handled $call"
        }
        val decorated = DecoratedHandler(handler, MiddlewareLambda { call, next -> next.handle("<$call>") })
        // The middleware wraps the call in angle brackets before passing it on: 1 becomes <1>.
        assertEquals("handled <1>", decorated.handle(1))
        val value = ThreadLocalRandomSource().nextDouble(2.0)
        assertTrue(value >= 0.0 && value < 2.0)
        // A negative bound is rejected.
        assertThrows(IllegalArgumentException::class.java) { ThreadLocalRandomSource().nextDouble(-1.0) }
        // Ends with Unit so the test returns Unit rather than the assertThrows result, as JUnit
        // needs a void method.
        Unit
    }
}
