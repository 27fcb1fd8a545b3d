package app.auth

import backend.StandInBackend
import com.amplifyframework.kotlin.core.Amplify
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class QrSessionRepositoryTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StandInBackend.start()
    }

    @After
    fun tearDown() {
        StandInBackend.stop()
    }

    @Test
    fun savedSessionIsRestoredAndCleared() = runBlocking {
        val session = (AuthApiClient(QrSessionRepository(context)).codeLogin("KITCHEN1", null) as SuccessResult).session
        Amplify.Auth.signOut()

        val restored = QrSessionRepository(context)
        // A new repository is not signed in until restoreSession loads the saved session, which
        // also signs Amplify back in.
        assertFalse(restored.isSignedIn())
        restored.restoreSession()
        assertTrue(restored.isSignedIn())
        assertEquals(session.idToken, restored.getIdToken())
        assertEquals(session.sub, restored.getUserSub())
        assertTrue(Amplify.Auth.fetchAuthSession().isSignedIn)

        restored.clearSession()
        assertFalse(restored.isSignedIn())
        assertNull(restored.getIdToken())
        // After clearing, getUserSub throws with Not authenticated, and a fresh repository has
        // nothing to restore.
        assertEquals("Not authenticated", runCatching { restored.getUserSub() }.exceptionOrNull()?.message)
        val next = QrSessionRepository(context)
        next.restoreSession()
        assertFalse(next.isSignedIn())
    }

    @Test
    fun withoutStoredSessionTheAmplifySessionAnswers() = runBlocking {
        val store = QrSessionRepository(context)
        Amplify.Auth.signIn("cook@kitchen.example", "grill-4-life")
        assertEquals("5b1f0c2e-7d3a-4c1e-9a51-2f6e8d40a101", store.getUserSub())
        assertTrue(store.getIdToken()!!.isNotEmpty())
        Amplify.Auth.signOut()
        // With nothing stored, once Amplify signs out the repository reports signed out.
        assertFalse(store.isSignedIn())
    }
}
