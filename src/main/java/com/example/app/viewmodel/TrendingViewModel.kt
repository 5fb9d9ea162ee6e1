/*
 * Loads a trending media list page by page and publishes it through a StateFlow of UiState.
 * Construction starts the first load, and refresh cancels the tracked job before reloading from
 * offset 0. loadMore appends the next page only from a Success state with more pages and no append
 * already running. allItems, currentPage and canLoadMore are shared by both paths and rebuilt into
 * each new Success.
 */
package com.example.app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.app.data.remote.model.ApiResult
import com.example.app.data.remote.model.MediaItem
import com.example.app.domain.usecase.GetTrendingUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class TrendingViewModel @Inject constructor(
    private val getTrending: GetTrendingUseCase
) : ViewModel() {

    /**
     * Success carries the whole accumulated list, hasMore gates loadMore, and loadingMore blocks a
     * second append while one is pending.
     */
    sealed class UiState {
        object Loading : UiState()
        data class Error(val message: String) : UiState()
        data class Success(
            val items: List<MediaItem>,
            val hasMore: Boolean = false,
            val loadingMore: Boolean = false
        ) : UiState()
    }

    private val _state = MutableStateFlow<UiState>(UiState.Loading)
    val state: StateFlow<UiState> = _state

    private var allItems: List<MediaItem> = emptyList()
    private var currentPage = 1
    private val pageSize = 30
    private var canLoadMore = false
    // The newest load or load-more, which a refresh cancels so that no late page lands on its list.
    private var job: Job? = null

    init { load() }

    fun refresh() {
        job?.cancel()
        load()
    }

    private fun load(): Job =
        viewModelScope.launch {
            _state.value = UiState.Loading
            currentPage = 1
            try {
                val r = getTrending(pageSize, 0)
                when (r) {
                    is ApiResult.Success -> {
                        val items = r.data as? List<MediaItem> ?: emptyList()
                        allItems = items
                        // A full page means more may follow: with pageSize 30, 30 items set
                        // hasMore, while 12 items end paging.
                        canLoadMore = items.size >= pageSize
                        _state.value = UiState.Success(items, canLoadMore)
                    }
                    is ApiResult.Error -> _state.value = UiState.Error(r.msg)
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancellation by refresh is not caught below and shown as an
                // error.
                throw e
            } catch (e: Exception) {
                _state.value = UiState.Error(e.message ?: "未知错误: ${e::class.simpleName}")
            }
        }.also { job = it }

    fun loadMore() {
        val current = _state.value
        if (current !is UiState.Success || !current.hasMore || current.loadingMore) return
        // Incremented before launching so the offset below targets the next page; the failure
        // paths undo it.
        currentPage++
        _state.value = current.copy(loadingMore = true)
        job = viewModelScope.launch {
            try {
                // For example, page 2 with pageSize 30 gives offset 30, and page 3 gives offset
                // 60.
                val offset = (currentPage - 1) * pageSize
                val r = getTrending(pageSize, offset)
                when (r) {
                    is ApiResult.Success -> {
                        val newItems = r.data as? List<MediaItem> ?: emptyList()
                        // An empty page stops paging but keeps the list already shown.
                        if (newItems.isEmpty()) {
                            canLoadMore = false
                            _state.value = UiState.Success(allItems, false, false)
                        } else {
                            allItems = allItems + newItems
                            canLoadMore = newItems.size >= pageSize
                            _state.value = UiState.Success(allItems, canLoadMore, false)
                        }
                    }
                    is ApiResult.Error -> {
                        // Restores the page number so that a later loadMore retries the same
                        // offset.
                        currentPage--
                        _state.value = UiState.Success(allItems, canLoadMore, false)
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                currentPage--
                _state.value = UiState.Success(allItems, canLoadMore, false)
            }
        }
    }
}
