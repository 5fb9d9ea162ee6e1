/*
 * Exposes the favorites list as a StateFlow that goes to Loading and then to Loaded or Error on
 * each load. toggle asks the repository to flip one video and then reloads the list. Both calls
 * launch in viewModelScope and return their Job.
 */
package com.example.app.ui.screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.example.app.data.remote.model.ApiResult
import com.example.app.data.remote.model.MediaItem
import com.example.app.data.repository.UserRepo

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class FavoritesViewModel @Inject constructor(
    private val userRepo: UserRepo,
) : ViewModel() {

    sealed class State {
        object Loading : State()
        data class Loaded(val items: List<MediaItem>) : State()
        data class Error(val msg: String) : State()
    }

    /**
     * Stays Loading until load is called, because nothing triggers a load on creation.
     */
    private val _state = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = _state

    fun load(): Job = viewModelScope.launch {
        // Reset on every call, so a reload after an Error shows progress again.
        _state.value = State.Loading
        when (val r = userRepo.favorites()) {
            is ApiResult.Success -> _state.value = State.Loaded(r.data)
            is ApiResult.Error -> _state.value = State.Error(r.msg)
        }
    }

    fun toggle(videoId: String): Job = viewModelScope.launch {
        // The result of the toggle is not inspected, and the reload runs whether or not the toggle
        // succeeded.
        userRepo.toggleFavorite(videoId)
        // load launches its own coroutine, so the Job returned by toggle can complete before the
        // reload has finished.
        load()
    }
}
