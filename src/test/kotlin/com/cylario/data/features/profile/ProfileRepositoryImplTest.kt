/*
 * Tests the profile repository against a StandInServer, with the repository built from the app's
 * Koin modules plus the server's resources, so sign-in, token refresh and sign-out all run over
 * HTTP. Each test first signs in by posting the login form and reading the tokens out of the
 * redirect, then plants a bad token through the account data source and loads user info. Sign-out
 * completes on the main looper, so loading is awaited with a helper that idles that looper between
 * short waits. JUnit builds a new instance for each test, so each test gets its own server and
 * Koin graph, and tearDown closes both.
 */
package com.cylario.data.features.profile

import android.os.Looper
import com.cylario.app.di.settingsModule
import com.cylario.core.di.coreModule
import com.cylario.core.repositories.profile.ProfileRepository
import com.cylario.core.repositories.profile.models.TokenEntity
import com.cylario.data.di.baseDataModule
import com.cylario.data.di.configModule
import com.cylario.data.di.profileDataModule
import com.cylario.data.di.userSettingsDataModule
import com.cylario.data.standInResources
import io.reactivex.Completable
import java.util.concurrent.TimeUnit
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class ProfileRepositoryImplTest {

    /**
     * Declared before the Koin field so that it already exists when the field initializer passes
     * it to standInResources.
     */
    private val server = StandInServer()
    /**
     * startKoin registers one global context, so the stopKoin in tearDown must run before the next
     * test instance starts it again.
     */
    private val koin: Koin = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(coreModule, baseDataModule, configModule, userSettingsDataModule, settingsModule, profileDataModule, standInResources(server))
    }.koin
    private val repository = koin.get<ProfileRepository>()
    /**
     * Gives tests direct read and write access to the stored account, so they can plant a bad
     * token without asking the server.
     */
    private val accounts = koin.get<AccountDataSource>()

    @After
    fun tearDown() {
        // Stops the global Koin first, so no later test sees this test's graph, and then closes
        // the server.
        stopKoin()
        server.close()
    }

    /** Signs in on the server's login page, as the login web view does, and takes the tokens of the redirect. */
    private fun signIn() {
        val form = FormBody.Builder().add("email", "giulia.verdi@cylario.example").add("password", "forza2026").build()
        // Redirects are not followed, so this response still carries the Location header with the
        // tokens; following it would replace that header with the target's response.
        val redirect = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(repository.getLoginUrl("state")).post(form).build()).execute()
            .use { it.header("Location")!! }
        val fragment = "http://app/?" + redirect.substringAfter('#')
        val url = fragment.toHttpUrl()
        // The access token is asserted present with !!, while the refresh token is passed as a
        // possibly null value.
        repository.login(TokenEntity(url.queryParameter("access_token")!!, url.queryParameter("refresh_token"))).blockingAwait()
    }

    /** Waits for [this], running the main looper that sign-out works on. */
    private fun Completable.awaitOnMain(): Throwable? {
        // Polls in 10 ms slices and idles the main looper between them, so work the Completable
        // queues on the main thread can run before the next check.
        val observer = test()
        while (!observer.await(10, TimeUnit.MILLISECONDS)) shadowOf(Looper.getMainLooper()).idle()
        // Returns the first error, or null if the Completable completed, so tests can assert on
        // either outcome.
        return observer.errors().firstOrNull()
    }

    @Test
    fun aRejectedAccessTokenIsRefreshedAndTheUserReloaded() {
        signIn()
        val account = accounts.getAccount()!!
        assertEquals(listOf("Giulia", "003C0001", "UC0001"), account.user.run { listOf(firstName, contactId, userContactId) })

        // Keeps the refresh token and replaces only the access token, so the server rejects the
        // request and the repository has to refresh before it reloads the user.
        accounts.setAccount(account.copy(token = account.token.copy(token = "expired")))
        // A null result means loadUserInfo completed without error once the refresh had run.
        assertEquals(null, repository.loadUserInfo().awaitOnMain())

        val refreshed = accounts.getAccount()!!
        assertNotEquals("expired", refreshed.token.token)
        // The refresh token is expected to come through the refresh unchanged.
        assertEquals(account.token.refreshToken, refreshed.token.refreshToken)
        assertEquals("Giulia", refreshed.user.firstName)
        assertNotNull(repository.getTokenRefreshDate())
    }

    @Test
    fun aSessionTheServerNoLongerKnowsEndsInSignOut() {
        signIn()
        val account = accounts.getAccount()!!
        // Both tokens are replaced, so the refresh fails as well. The test expects a 403
        // HttpException to surface, the session to be gone and no refresh date to remain.
        accounts.setAccount(account.copy(token = TokenEntity("expired", "revoked")))

        val error = repository.loadUserInfo().awaitOnMain()
        assertEquals(403, (error as HttpException).code())
        assertFalse(repository.isLoggedIn())
        assertTrue(repository.getTokenRefreshDate() == null)
    }
}
