/*
 * Fetches lyrics for a track through GetLyricsUseCase and exposes the outcome as a UiState on a
 * StateFlow. Each load starts a coroutine and records it in loadJob, cancelling the one before it.
 * Blank input, blank lyrics, error results and thrown exceptions all end as Error. Only non-blank
 * lyrics become Success.
 */
package com.example.app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.app.data.remote.model.ApiResult
import com.example.app.data.remote.model.LyricsLookupRsp
import com.example.app.domain.usecase.GetLyricsUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * 歌词页 VM —— 通过 GetLyricsUseCase 查询歌词。
 */
@HiltViewModel
class LyricsViewModel @Inject constructor(
    private val getLyrics: GetLyricsUseCase
) : ViewModel() {

    sealed class UiState {
        object Idle : UiState()
        object Loading : UiState()
        data class Success(val lyrics: String) : UiState()
        data class Error(val message: String) : UiState()
    }

    private val _state = MutableStateFlow<UiState>(UiState.Idle)
    val state: StateFlow<UiState> = _state

    // The newest lookup; a later load cancels it, so an earlier track's lyrics never land last.
    private var loadJob: Job? = null

    /**
     * title defaults to empty, so a call with only an id is accepted.
     */
    fun load(id: String, title: String = "") = viewModelScope.launch {
        // Either field alone is enough, so load("", "Song") goes ahead. This check runs before
        // Loading, so the state moves straight from its previous value to Error.
        if (id.isBlank() && title.isBlank()) {
            _state.value = UiState.Error("歌曲信息为空")
            return@launch
        }
        _state.value = UiState.Loading
        try {
            when (val r = getLyrics(id, title)) {
                is ApiResult.Success -> {
                    // Data of another type or null lyrics collapse to "", which then takes the
                    // no-lyrics Error branch.
                    val lyrics = (r.data as? LyricsLookupRsp)?.lyrics ?: ""
                    _state.value = if (lyrics.isNotBlank()) UiState.Success(lyrics)
                                   else UiState.Error("暂无歌词")
                }
                is ApiResult.Error -> _state.value = UiState.Error(r.msg)
            }
        } catch (e: CancellationException) {
            // Rethrowing lets a cancelled older lookup end without writing an Error over the newer
            // lookup's state.
            throw e
        } catch (t: Exception) {
            // Any other exception becomes Error, using a fixed message when the exception carries
            // none.
            _state.value = UiState.Error(t.message ?: "歌词加载失败")
        }
    }.also { loadJob?.cancel(); loadJob = it }
}
