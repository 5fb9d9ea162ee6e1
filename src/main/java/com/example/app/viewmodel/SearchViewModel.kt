/*
 * Runs debounced, paged music searches and publishes the results as a state stream. search resets
 * the paging fields, cancels pending work and fetches page 1 after a 300 ms wait. loadMore fetches
 * the next page of the same query and appends it to the accumulated list. Both share searchJob,
 * currentQuery, currentPage, allItems and canLoadMore, so loadMore only acts after a search has
 * produced Success. Cancellation is rethrown, so a superseded job stops without writing a state.
 */
package com.example.app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.app.data.remote.model.ApiResult
import com.example.app.data.remote.model.MediaItem
import com.example.app.domain.usecase.SearchMusicUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SearchViewModel @Inject constructor(
    private val searchMusic: SearchMusicUseCase,
) : ViewModel() {

    /**
     * Idle means a blank query and Loading covers only the first page. Success always carries the
     * whole accumulated list plus the paging flags.
     */
    sealed class UiState {
        object Idle : UiState()

        object Loading : UiState()

        data class Success(
            val items: List<MediaItem>,
            val hasMore: Boolean = false,
            val loadingMore: Boolean = false,
        ) : UiState()

        data class Error(val message: String) : UiState()
    }

    private val _state = MutableStateFlow<UiState>(UiState.Idle)
    val state: StateFlow<UiState> = _state

    /**
     * Holds whichever job was started last, either a first-page search or a page load.
     */
    private var searchJob: Job? = null
    private var currentQuery = ""
    private var currentPage = 1
    private val pageSize = 20
    /**
     * Every item fetched so far for currentQuery. Each Success built after page 1 is made from
     * this list.
     */
    private var allItems = listOf<MediaItem>()
    private var canLoadMore = false

    /**
     * 执行搜索（新搜索词时重置分页）
     */
    fun search(query: String) {
        // Cancelling first restarts the debounce on each call. For example, three calls 100 ms
        // apart send only one request, for the last query.
        searchJob?.cancel()
        currentQuery = query
        currentPage = 1
        allItems = emptyList()
        canLoadMore = false
        // Empty and whitespace-only queries return to Idle without a request.
        if (query.isBlank()) {
            _state.value = UiState.Idle
            return
        }
        searchJob = viewModelScope.launch {
            // 防抖
            delay(300)
            _state.value = UiState.Loading
            try {
                val r = searchMusic(query, page = 1, limit = pageSize)
                when (r) {
                    is ApiResult.Success -> {
                        // Data that is not a list becomes an empty list. That gives Success with
                        // no items and hasMore false.
                        val items = r.data as? List<MediaItem> ?: emptyList()
                        allItems = items
                        // hasMore depends only on page 1 being non-empty, not on pageSize. A
                        // 5-item first page still allows loadMore, which then receives an empty
                        // page and turns hasMore off.
                        canLoadMore = items.isNotEmpty()
                        _state.value =
                            UiState.Success(
                                items = items,
                                hasMore = canLoadMore,
                                loadingMore = false,
                            )
                    }
                    is ApiResult.Error -> _state.value = UiState.Error(r.msg)
                }
            } catch (e: CancellationException) {
                // Rethrown so that a cancellation by a newer search is not reported as Error.
                throw e
            } catch (e: Exception) {
                _state.value = UiState.Error(e.message ?: "搜索失败")
            }
        }
    }

    /**
     * 加载更多结果
     */
    fun loadMore() {
        val current = _state.value
        // Runs only from a Success with more pages and no load in flight, so repeated triggers
        // cannot request the same page twice.
        if (current !is UiState.Success || !current.hasMore || current.loadingMore) return
        // The page number advances before the request and is decremented again on failure, so a
        // retry asks for the same page.
        currentPage++
        _state.value = current.copy(loadingMore = true)
        // Kept as searchJob, so a new search cancels a page still loading for the old query.
        searchJob = viewModelScope.launch {
            try {
                val r = searchMusic(currentQuery, page = currentPage, limit = pageSize)
                when (r) {
                    is ApiResult.Success -> {
                        val newItems = r.data as? List<MediaItem> ?: emptyList()
                        // An empty page marks the end of the results.
                        if (newItems.isEmpty()) {
                            canLoadMore = false
                            _state.value =
                                UiState.Success(
                                    items = allItems,
                                    hasMore = false,
                                    loadingMore = false,
                                )
                        } else {
                            allItems = allItems + newItems
                            canLoadMore = true
                            _state.value =
                                UiState.Success(
                                    items = allItems,
                                    hasMore = true,
                                    loadingMore = false,
                                )
                        }
                    }
                    is ApiResult.Error -> {
                        // On failure the existing list is shown again as Success rather than
                        // Error. hasMore is left unchanged so the user can retry.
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
