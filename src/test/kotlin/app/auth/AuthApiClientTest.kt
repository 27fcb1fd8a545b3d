package app.auth

import backend.BackendData
import backend.StandInBackend
import com.amplifyframework.kotlin.core.Amplify
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AuthApiClientTest {
    private lateinit var store: QrSessionRepository
    private lateinit var client: AuthApiClient

    @Before
    fun setUp() {
        StandInBackend.start()
        store = QrSessionRepository(RuntimeEnvironment.getApplication())
        client = AuthApiClient(store)
    }

    @After
    fun tearDown() {
        runBlocking { store.clearSession() }
        StandInBackend.stop()
    }

    @Test
    fun codeLoginDecodesTheTokenFederatesAndSavesTheSession() = runBlocking {
        // A successful code login fills the session from the decoded token and from the backend's
        // pool and client ids, stores the id token and signs Amplify in.
        val result = client.codeLogin("kitchen1", null) as SuccessResult
        val session = result.session
        assertEquals("5b1f0c2e-7d3a-4c1e-9a51-2f6e8d40a101", session.sub)
        assertEquals(BackendData.POOL_ID, session.userPoolId)
        assertEquals(BackendData.CLIENT_ID, session.clientId)
        assertEquals("cook@kitchen.example", session.email)
        // The result's text form must not include the id token.
        assertFalse(result.toString().contains(session.idToken))
        assertEquals("kitchen", session.targetPage)
        assertTrue(session.restrictNavigation)
        assertEquals(listOf("new", "in_progress"), session.orderStatusFilters)
        assertEquals(session.idToken, store.getIdToken())
        assertTrue(Amplify.Auth.fetchAuthSession().isSignedIn)
    }

    @Test
    fun codeLoginRetriesOnceAtTheLegacyHost() = runBlocking {
        // A whitespace-only PIN does not stop this code from succeeding.
        assertTrue(client.codeLogin("oldcode", " ") is SuccessResult)
    }

    @Test
    fun codeLoginMapsEachRefusal() = runBlocking {
        // PIN4321 needs a PIN: none gives PinRequired, a wrong one gives InvalidPin, and 4321
        // succeeds.
        assertEquals(LoginFailure.PinRequired, client.codeLogin("PIN4321", null))
        assertEquals(LoginFailure.InvalidPin, client.codeLogin("PIN4321", "1111"))
        assertTrue(client.codeLogin("PIN4321", "4321") is SuccessResult)
        assertEquals(LoginFailure.AccountLocked, client.codeLogin("LOCKED1", null))
        assertEquals(LoginFailure.CodeNotFound, client.codeLogin("NOSUCH", null))
        // An idle code comes back as a NotConnectedResult carrying the code, and an expired one as
        // an ErrorResult with its message.
        assertEquals(NotConnectedResult("IDLE01"), client.codeLogin("IDLE01", null))
        assertEquals(ErrorResult("Login code expired"), client.codeLogin("EXPIRED1", null))
    }

    @Test
    fun passwordLoginSavesTheSessionOrMapsTheRefusal() = runBlocking {
        // Spaces around the email do not prevent the login, and the session's sub is stored.
        val result = client.login(" cook@kitchen.example ", "grill-4-life") as SuccessResult
        assertEquals(result.session.sub, store.getUserSub())
        assertEquals(LoginFailure.AccessDenied, client.login("cook@kitchen.example", "wrong"))
        assertEquals(LoginFailure.AccountLocked, client.login("locked@kitchen.example", "too-many-tries"))
        assertEquals(LoginFailure.AccountNotFound, client.login("nobody@kitchen.example", "x"))
    }
}
