/*
 * OkHttp interceptor that adds a bearer Authorization header from TokenDataSource to each outgoing
 * request, or forwards the request unchanged when the token is null or blank.
 */
package com.example.app.data.remote.interceptor

import com.example.app.data.remote.datasource.TokenDataSource
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

@Singleton
class AuthInterceptor @Inject constructor(
    private val tokenDataSource: TokenDataSource,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // runBlocking holds the OkHttp calling thread until the suspending token lookup finishes.
        val token = runBlocking { tokenDataSource.getToken() }
        val req = if (token.isNullOrBlank()) {
            chain.request()
        } else {
            chain.request().newBuilder().addHeader("Authorization", "Bearer $token").build()
        }
        return chain.proceed(req)
    }
}
