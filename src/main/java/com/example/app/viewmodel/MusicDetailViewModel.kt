/*
 * Loads one music entry by id and publishes the outcome as a state stream that starts as Loading.
 * Each load call launches a coroutine in the view model scope, resets the state to Loading, calls
 * the use case and maps its result to Success or Error. Any exception thrown during the call also
 * ends in Error.
 */
package com.example.app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.app.data.remote.model.ApiResult
import com.example.app.data.remote.model.MusicInfo
import com.example.app.domain.usecase.GetMusicInfoUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MusicDetailViewModel @Inject constructor(
    private val getMusicInfo: GetMusicInfoUseCase,
) : ViewModel() {

    sealed class UiState {
        object Loading : UiState()

        data class Success(val info: MusicInfo) : UiState()

        data class Error(val message: String) : UiState()
    }

    private val _state = MutableStateFlow<UiState>(UiState.Loading)
    val state: StateFlow<UiState> = _state

    /**
     * The returned Job lets callers wait on or cancel the load. Earlier jobs are not cancelled
     * here, so whichever load finishes last writes the final state.
     */
    fun load(id: String): Job {
        return viewModelScope.launch {
            _state.value = UiState.Loading
            try {
                val r = getMusicInfo(id)
                when (r) {
                    is ApiResult.Success -> {
                        // The safe cast gives null when data is not a MusicInfo, and that case is
                        // published as Error with a fixed message.
                        val info = r.data as? MusicInfo
                        _state.value =
                            if (info != null) {
                                UiState.Success(info)
                            } else {
                                UiState.Error("无效响应")
                            }
                    }

                    is ApiResult.Error -> _state.value = UiState.Error(r.msg)
                }
            } catch (e: Exception) {
                // A null exception message is replaced by a fixed fallback text.
                _state.value = UiState.Error(e.message ?: "加载失败")
            }
        }
    }
}
