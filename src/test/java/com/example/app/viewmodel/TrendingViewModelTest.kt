/*
 * Checks TrendingViewModel paging with a PublicApi that returns queued results in order and logs
 * the offsets requested. The expected offsets show the view model's own first load at creation,
 * then a failed page retried at the same offset.
 */
package com.example.app.viewmodel

import com.example.app.data.remote.api.PublicApi
import com.example.app.data.remote.model.ApiResult
import com.example.app.data.remote.model.MediaItem
import com.example.app.data.repository.PublicRepo
import com.example.app.domain.usecase.GetTrendingUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

@OptIn(ExperimentalCoroutinesApi::class)
class TrendingViewModelTest {
    /** Answers each trending call with the next of [pages]; records the offsets asked for. */
    private class PagedApi(vararg pages: ApiResult<List<MediaItem>>) : PublicApi {
        /**
         * removeFirst throws NoSuchElementException once the three queued results are used up, so
         * any extra request fails.
         */
        val pages = ArrayDeque(pages.toList())
        val offsets = mutableListOf<Int>()
        /**
         * The offset is logged only after a result is taken, so a call that finds the queue empty
         * leaves no entry.
         */
        override suspend fun trending(limit: Int, offset: Int) = pages.removeFirst().also { offsets += offset }
        override suspend fun health() = throw UnsupportedOperationException()
        override suspend fun config() = throw UnsupportedOperationException()
        override suspend fun search(q: String, page: Int, limit: Int) = throw UnsupportedOperationException()
        override suspend fun stream(id: String) = throw UnsupportedOperationException()
    }

    private fun items(from: Int, count: Int) = (from until from + count).map { MediaItem("m$it", "t$it") }

    /**
     * The api never suspends, so with UnconfinedTestDispatcher as Main each load finishes before
     * the next statement.
     */
    @Before fun main() = Dispatchers.setMain(UnconfinedTestDispatcher())
    @After fun reset() = Dispatchers.resetMain()

    @Test fun failedPageKeepsItemsAndShortPageEndsPaging() {
        val api = PagedApi(ApiResult.Success(items(0, 30)), ApiResult.Error(500, "down"), ApiResult.Success(items(30, 5)))
        val vm = TrendingViewModel(GetTrendingUseCase(PublicRepo(api)))
        vm.loadMore()
        // The first loadMore gets the 500 error; the 30 items stay and hasMore stays true.
        assertEquals(TrendingViewModel.UiState.Success(items(0, 30), hasMore = true), vm.state.value)
        vm.loadMore()
        assertEquals(TrendingViewModel.UiState.Success(items(0, 35), hasMore = false), vm.state.value)
        // The retry asks again at offset 30 and gets 5 items, fewer than a full page of 30, so
        // hasMore turns false. The log reads 0 for the load at creation, then 30 twice.
        assertEquals(listOf(0, 30, 30), api.offsets)
    }
}
