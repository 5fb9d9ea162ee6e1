/*
 * Signs a user in by wrapping the email and password into a LoginReq and handing it to
 * AuthRepo.login.
 */
package com.example.app.domain.usecase

import com.example.app.data.remote.model.ApiResult
import com.example.app.data.remote.model.AuthToken
import com.example.app.data.remote.model.LoginReq
import com.example.app.data.repository.AuthRepo
import javax.inject.Inject

class LoginUseCase @Inject constructor(private val repo: AuthRepo) {
    /**
     * Both strings go into LoginReq in that order, with no checks or trimming here.
     */
    suspend operator fun invoke(email: String, pwd: String): ApiResult<AuthToken> = repo.login(LoginReq(email, pwd))
}
