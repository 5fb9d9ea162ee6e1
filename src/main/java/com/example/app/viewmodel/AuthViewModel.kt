/*
 * Runs login, registration and logout through AuthRepo in viewModelScope and publishes each
 * outcome as a State on one StateFlow. Login and register set Loading first, then Success holding
 * a UserInfo or Error holding the repository's message. Logout returns the flow to Idle. A
 * successful register hands off to login, so its final state is whatever that login produces.
 */
package com.example.app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.app.data.remote.model.ApiResult
import com.example.app.data.remote.model.LoginReq
import com.example.app.data.remote.model.RegisterReq
import com.example.app.data.remote.model.UserInfo
import com.example.app.data.repository.AuthRepo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * 认证页 VM：登录 / 注册 / 退出
 */
@HiltViewModel
class AuthViewModel @Inject constructor(
    private val authRepo: AuthRepo
) : ViewModel() {

    /**
     * Idle holds before any action and after logout, and Loading holds while a request is in
     * flight.
     */
    sealed class State {
        object Idle : State()
        object Loading : State()
        data class Error(val msg: String) : State()
        data class Success(val user: UserInfo) : State()
    }

    /**
     * Only this ViewModel writes the mutable flow, and callers see the read-only StateFlow.
     */
    private val _state = MutableStateFlow<State>(State.Idle)
    val state: StateFlow<State> = _state

    /** 登录 */
    fun login(email: String, pwd: String) = viewModelScope.launch {
        _state.value = State.Loading
        when (val r = authRepo.login(LoginReq(email, pwd))) {
            is ApiResult.Success -> {
                // 拉一次用户信息
                try {
                    // Once login succeeds, no outcome of the profile fetch leads to Error. A
                    // failed result, data that is not a UserInfo, or an exception each still give
                    // Success, with a UserInfo built from the email and two empty strings.
                    when (val u = authRepo.me()) {
                        is ApiResult.Success -> _state.value = State.Success((u.data as? UserInfo) ?: UserInfo("", email, ""))
                        else                 -> _state.value = State.Success(UserInfo("", email, ""))
                    }
                } catch (e: Exception) {
                    _state.value = State.Success(UserInfo("", email, ""))
                }
            }
            is ApiResult.Error -> _state.value = State.Error(r.msg)
        }
    }

    /** 注册后自动登录 */
    fun register(email: String, pwd: String) = viewModelScope.launch {
        _state.value = State.Loading
        // On success, login starts its own coroutine and sets Loading again, and this coroutine
        // ends here.
        when (val r = authRepo.register(RegisterReq(email, pwd))) {
            is ApiResult.Success -> login(email, pwd)
            is ApiResult.Error   -> _state.value = State.Error(r.msg)
        }
    }

    /**
     * Idle is set only after authRepo.logout returns normally.
     */
    fun logout() = viewModelScope.launch {
        authRepo.logout()
        _state.value = State.Idle
    }
}
