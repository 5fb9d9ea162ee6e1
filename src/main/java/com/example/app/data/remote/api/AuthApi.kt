/*
 * Declares the suspend Retrofit calls for account handling. Register and login post a request
 * body, and me reads the current user. Change-password and logout return nothing beyond the
 * ApiResult wrapper. Callers must run these calls in a coroutine.
 */
package com.example.app.data.remote.api

import com.example.app.data.remote.model.ApiResult
import com.example.app.data.remote.model.AuthToken
import com.example.app.data.remote.model.ChangePwdReq
import com.example.app.data.remote.model.LoginReq
import com.example.app.data.remote.model.RegisterReq
import com.example.app.data.remote.model.UserInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface AuthApi {
    @POST("/api/auth/register")
    suspend fun register(@Body r: RegisterReq): ApiResult<UserInfo>

    @POST("/api/auth/login")
    suspend fun login(@Body r: LoginReq): ApiResult<AuthToken>

    @GET("/api/auth/me")
    suspend fun me(): ApiResult<UserInfo>

    @POST("/api/auth/change-password")
    suspend fun changePwd(@Body r: ChangePwdReq): ApiResult<Unit>

    @POST("/api/auth/logout")
    suspend fun logout(): ApiResult<Unit>
}
