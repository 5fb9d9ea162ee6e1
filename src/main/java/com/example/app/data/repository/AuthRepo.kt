/*
 * Wraps the authentication API and keeps the stored token in step with the session. Login saves
 * the returned token only when the result is a success, and logout clears the stored token
 * whatever result the server returns. Registration, profile lookup and password change pass
 * straight through to the API.
 */
package com.example.app.data.repository

import com.example.app.data.remote.api.AuthApi
import com.example.app.data.remote.datasource.TokenDataSource
import com.example.app.data.remote.model.ApiResult
import com.example.app.data.remote.model.AuthToken
import com.example.app.data.remote.model.ChangePwdReq
import com.example.app.data.remote.model.LoginReq
import com.example.app.data.remote.model.RegisterReq
import com.example.app.data.remote.model.UserInfo

import javax.inject.Inject

class AuthRepo @Inject constructor(
    private val api: AuthApi,
    private val tokenDs: TokenDataSource
) {
    suspend fun register(r: RegisterReq): ApiResult<UserInfo> = api.register(r)
    suspend fun login(r: LoginReq): ApiResult<AuthToken> {
        val res = api.login(r)
        // A failed login leaves any earlier stored token untouched.
        if (res is ApiResult.Success) tokenDs.saveToken(res.data.token)
        return res
    }
    suspend fun me(): ApiResult<UserInfo> = api.me()
    suspend fun logout(): ApiResult<Unit> {
        val res = api.logout()
        // Runs after the request, so a failed logout still signs out locally.
        tokenDs.clear()
        return res
    }
    suspend fun changePwd(r: ChangePwdReq): ApiResult<Unit> = api.changePwd(r)
}
