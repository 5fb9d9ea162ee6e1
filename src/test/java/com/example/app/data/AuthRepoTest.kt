/*
 * Builds AuthRepo on NetworkModule's OkHttp client and Retrofit, with AuthInterceptor reading the
 * same TokenDataSource the repo writes, and runs it against a StubServer. Each test sets or clears
 * the stored token first. It then checks what is left after a login, a failed login and a logout.
 */
package com.example.app.data

import androidx.test.core.app.ApplicationProvider
import com.example.app.data.remote.api.AuthApi
import com.example.app.data.remote.datasource.TokenDataSource
import com.example.app.data.remote.interceptor.AuthInterceptor
import com.example.app.data.remote.model.ApiResult
import com.example.app.data.remote.model.LoginReq
import com.example.app.data.remote.model.RegisterReq
import com.example.app.data.repository.AuthRepo
import com.example.app.di.NetworkModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServer

/** AuthRepo and the interceptor as the app wires them, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AuthRepoTest {
    /**
     * Field initialisers run top to bottom, so the property already holds this server's URL when
     * repo is built below.
     */
    private val server = StubServer().also { System.setProperty("app.server.url", it.start()) }
    private val tokens = TokenDataSource(ApplicationProvider.getApplicationContext())
    private val repo = AuthRepo(
        NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient(AuthInterceptor(tokens))).create(AuthApi::class.java),
        tokens,
    )

    /**
     * JUnit creates a new instance, and so a new server, for each test, and each one must be shut
     * down.
     */
    @After fun stop() = server.shutdown()

    @Test fun loginSavesTheTokenAndLaterCallsCarryIt() = runBlocking {
        tokens.clear()
        repo.register(RegisterReq("a@example.com", "pw"))
        // If login does not return Success, the cast throws ClassCastException and fails the test.
        val token = (repo.login(LoginReq("a@example.com", "pw")) as ApiResult.Success).data.token
        assertEquals(token, tokens.getToken())
        assertTrue(repo.me() is ApiResult.Success)
        // The last recorded request is the /api/auth/me call. Its Authorization header shows that
        // the interceptor sent the saved token with the "Bearer " prefix.
        assertEquals("Bearer $token", server.requests.last().second)
    }

    @Test fun failedLoginKeepsTheSavedToken() = runBlocking {
        tokens.saveToken("earlier")
        assertEquals(ApiResult.Error(401, "邮箱或密码错误"), repo.login(LoginReq("nobody@example.com", "pw")))
        assertEquals("earlier", tokens.getToken())
    }

    @Test fun logoutClearsTheTokenEvenWhenTheServerRefuses() = runBlocking {
        tokens.saveToken("unknown-to-the-server")
        assertEquals(ApiResult.Error(401, "未登录"), repo.logout())
        // The server refuses this token with 401 and the repo returns that error, yet the stored
        // token is gone afterwards.
        assertNull(tokens.getToken())
    }
}
