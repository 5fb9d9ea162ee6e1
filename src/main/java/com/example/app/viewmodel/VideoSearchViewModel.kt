/*
 * Holds the UI state for a paged video search and a separately paged list of trending videos, and
 * exposes each as read-only StateFlows. Searches go through search, which waits briefly and then
 * loads page 1, and through loadMoreSearch, which appends pages by number. searchRelated runs a
 * single page-1 search on a simplified title. The trending list is loaded once by loadFeatured,
 * and loadMoreFeatured extends it by asking again with a larger limit. All three search methods
 * share searchJob, so each new call cancels the previous one, and both page counters move forward
 * before a request and step back when it fails.
 */
package com.example.app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.example.app.data.remote.model.ApiResult
import com.example.app.data.remote.model.MediaItem
import com.example.app.domain.usecase.GetTrendingVideosUseCase
import com.example.app.domain.usecase.SearchVideoUseCase

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class VideoSearchViewModel @Inject constructor(
    private val searchVideo: SearchVideoUseCase,  // 依赖注入：视频搜索用例
    private val getTrendingVideos: GetTrendingVideosUseCase  // 依赖注入：获取热门视频用例
) : ViewModel() {

    // 视频搜索的UI状态
    sealed class UiState {
        object Idle : UiState()  // 空闲状态：未进行搜索
        object Loading : UiState()  // 加载中状态
        /**
         * loadMoreSearch acts only when hasMore is true and loadingMore is false; every Success it
         * builds afterwards leaves loadingMore at its default false, which allows the next page to
         * load.
         */
        data class Success(val items: List<MediaItem>, val hasMore: Boolean = false, val loadingMore: Boolean = false) : UiState()  // 成功状态：包含视频项列表和加载状态
        data class Error(val message: String) : UiState()  // 错误状态：包含错误消息
    }

    private val _state = MutableStateFlow<UiState>(UiState.Idle)  // 内部状态：视频搜索的UI状态
    val state: StateFlow<UiState> = _state

    // 热门视频
    private val _featuredItems = MutableStateFlow<List<MediaItem>>(emptyList())  // 内部状态：热门视频项列表
    val featuredItems: StateFlow<List<MediaItem>> = _featuredItems

    private val _featuredLoading = MutableStateFlow(false)  // 内部状态：热门视频加载状态
    val featuredLoading: StateFlow<Boolean> = _featuredLoading
    private val _featuredHasMore = MutableStateFlow(false)  // 内部状态：是否有更多热门视频
    val featuredHasMore: StateFlow<Boolean> = _featuredHasMore
    private val _featuredLoadingMore = MutableStateFlow(false)  // 内部状态：热门视频加载更多状态
    val featuredLoadingMore: StateFlow<Boolean> = _featuredLoadingMore

    /**
     * This is the page last requested for currentVideoQuery; search resets it to 1 and
     * loadMoreSearch moves it by one in each direction.
     */
    private var currentVideoPage = 1  // 当前视频页码
    private var currentVideoQuery = ""  // 当前视频搜索查询
    private val videoPageSize = 20  // 每页视频数量
    /**
     * Pages accumulate here so each paging result can republish the full list; searchRelated does
     * not touch it.
     */
    private var allVideoItems: List<MediaItem> = emptyList()  // 搜索结果：所有视频项
    /**
     * This is used as a multiplier rather than an offset: the trending request limit is
     * videoPageSize * featuredPage, so page 3 asks for 60 items.
     */
    private var featuredPage = 1  // 热门视频当前页码

    fun loadFeatured() {
        // 仅在热门列表为空且未在加载时才加载
        if (_featuredItems.value.isEmpty() && !_featuredLoading.value) {
            featuredPage = 1
            viewModelScope.launch {
                _featuredLoading.value = true  // 设置热门视频加载状态为true
                try {
                    val result = getTrendingVideos(videoPageSize)  // 获取热门视频
                    when (result) {
                        is ApiResult.Success -> {
                            // Items whose type is not "video" are dropped, so a page of 20 may
                            // show fewer.
                            val videos = (result.data as? List<MediaItem>).orEmpty()
                                .filter { it.type.equals("video", ignoreCase = true) }
                            _featuredItems.value = videos  // 设置热门视频项
                            // This counts the unfiltered result, so 20 raw items of which 17 are
                            // videos still gives hasMore true.
                            _featuredHasMore.value = (result.data as? List<*>).orEmpty().size >= videoPageSize  // 如果返回数据不少于pageSize，说明还有更多
                        }
                        is ApiResult.Error -> {
                            // API 返回错误，不显示热门内容
                            _featuredItems.value = emptyList()  // 清空热门视频项
                            _featuredHasMore.value = false
                        }
                    }
                } catch (e: Exception) {
                    // 抛出异常，比如网络错误，不显示热门内容
                    _featuredItems.value = emptyList()  // 清空热门视频项
                    _featuredHasMore.value = false
                } finally {
                    _featuredLoading.value = false  // 设置热门视频加载状态为false
                }
            }
        }
    }

    fun loadMoreFeatured() {
        // Together with the flag being set before launch, this makes a second call made while one
        // is running return at once.
        if (_featuredLoadingMore.value || !_featuredHasMore.value) return
        featuredPage++
        _featuredLoadingMore.value = true
        viewModelScope.launch {
            try {
                // 重新请求包含前面所有数据的列表（利用 limit 实现分页）
                val result = getTrendingVideos(videoPageSize * featuredPage)
                if (result is ApiResult.Success) {
                    val all = (result.data as? List<MediaItem>).orEmpty()
                        .filter { it.type.equals("video", ignoreCase = true) }
                    val current = _featuredItems.value
                    // 通过 drop 取出新增的数据项
                    val newItems = all.drop(current.size)
                    if (newItems.isEmpty()) {
                        // An answer with nothing new stops paging, and featuredPage stays
                        // advanced.
                        _featuredHasMore.value = false
                    } else {
                        _featuredItems.value = current + newItems
                        // A full answer, before non-video items are filtered out, may have more.
                        _featuredHasMore.value = (result.data as? List<*>).orEmpty().size >= videoPageSize * featuredPage
                    }
                } else {
                    // Stepping back makes the next loadMoreFeatured request the same limit again.
                    featuredPage-- // 请求失败，回退页码
                }
            } catch (e: Exception) {
                featuredPage-- // 抛出异常，回退页码
            } finally {
                _featuredLoadingMore.value = false
            }
        }
    }

    private var searchJob: Job? = null

    fun search(query: String) {
        // This cancels a pending wait, a first page or a load-more that is still running, so a
        // stale result cannot overwrite the new query.
        searchJob?.cancel()
        if (query.isBlank()) {
            _state.value = UiState.Idle
            return
        }
        // Query 改变时，重置分页
        currentVideoQuery = query
        currentVideoPage = 1
        // A new query drops earlier pages so loadMoreSearch appends only to results for this
        // query.
        allVideoItems = emptyList()

        searchJob = viewModelScope.launch {
            // Calls made within 300 ms cancel this job before Loading is shown or any request is
            // sent.
            delay(300)
            _state.value = UiState.Loading
            try {
                // 第一页，使用 searchVideo 带 page 参数
                val result = searchVideo(query, page = 1)
                when (result) {
                    is ApiResult.Success -> {
                        val videos = (result.data as? List<MediaItem>).orEmpty()
                        allVideoItems = videos
                        // Only an empty first page rules out more pages; a short non-empty page
                        // still allows loadMoreSearch to try page 2.
                        _state.value = UiState.Success(videos, hasMore = videos.isNotEmpty())
                    }
                    is ApiResult.Error -> {
                        _state.value = UiState.Error(result.msg)
                    }
                }
            } catch (e: CancellationException) {
                // Without this rethrow, the general Exception handler below would catch the
                // cancellation and show it as an Error.
                throw e
            } catch (e: Exception) {
                _state.value = UiState.Error(e.message ?: "视频搜索失败")
            }
        }
    }

    // 加载更多视频搜索结果
    fun loadMoreSearch() {
        val currentState = _state.value
        // Paging is allowed only from a settled Success; Idle, Loading, Error or a running
        // load-more ignore the call.
        if (currentState is UiState.Success && currentState.hasMore && !currentState.loadingMore) {
            currentVideoPage++
            _state.value = currentState.copy(loadingMore = true)  // 设置加载更多状态为true
            // Kept as searchJob, so a new or related search cancels a page still loading.
            searchJob = viewModelScope.launch {
                try {
                    val result = searchVideo(currentVideoQuery, page = currentVideoPage)
                    when (result) {
                        is ApiResult.Success -> {
                            val newVideos = (result.data as? List<MediaItem>).orEmpty()
                            if (newVideos.isEmpty()) {
                                // The page counter stays advanced here, but hasMore false blocks
                                // any further call.
                                _state.value = UiState.Success(allVideoItems, hasMore = false)  // 如果新数据为空，设置hasMore为false
                            } else {
                                allVideoItems = allVideoItems + newVideos  // 添加新数据到所有视频项列表
                                _state.value = UiState.Success(allVideoItems, hasMore = true)  // 更新视频搜索状态
                            }
                        }
                        is ApiResult.Error -> {
                            // The counter steps back and hasMore stays true so the same page can
                            // be retried.
                            currentVideoPage--  // 请求失败，回退页码
                            _state.value = UiState.Success(allVideoItems, hasMore = true)  // 更新视频搜索状态
                        }
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    currentVideoPage--  // 抛出异常，回退页码
                    _state.value = UiState.Success(allVideoItems, hasMore = true)  // 更新视频搜索状态
                }
            }
        }
    }

    /**
     * 根据视频标题搜索相关/相似视频。
     * 先简化视频标题，再用作搜索词。
     */
    fun searchRelated(query: String) {
        // The query is simplified before the blank check, so a title that simplifies to nothing
        // gives an empty result instead of a search.
        val simplified = simplifyVideoQuery(query)
        searchJob?.cancel()
        if (simplified.isBlank()) {
            // Unlike search, which shows Idle, this shows an empty Success.
            _state.value = UiState.Success(emptyList())
            return
        }
        // There is no wait here, and currentVideoQuery, the page counter and allVideoItems are
        // left unchanged.
        searchJob = viewModelScope.launch {
            _state.value = UiState.Loading
            try {
                val result = searchVideo(simplified, page = 1)
                when (result) {
                    is ApiResult.Success -> {
                        // hasMore keeps its default false, so loadMoreSearch never pages these
                        // related results.
                        _state.value = UiState.Success((result.data as? List<MediaItem>).orEmpty())
                    }
                    is ApiResult.Error -> {
                        _state.value = UiState.Error(result.msg)
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                _state.value = UiState.Error(e.message ?: "视频搜索失败")
            }
        }
    }
}
