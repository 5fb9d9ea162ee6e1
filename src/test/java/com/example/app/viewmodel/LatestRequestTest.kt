/*
 * Checks that each view model keeps only the answer to its newest request. Each test API delegates
 * its interface to unused(), which throws for any method, and overrides only the call under test
 * to await Calls.next(). The test then completes requests by index in any order. With
 * UnconfinedTestDispatcher as Main, coroutines started there run at once up to their first
 * suspension, so each answer takes effect before the next line.
 */
package com.example.app.viewmodel

import com.example.app.data.remote.api.MusicApi
import com.example.app.data.remote.api.PublicApi
import com.example.app.data.remote.api.VideoApi
import com.example.app.data.remote.model.ApiResult
import com.example.app.data.remote.model.LyricsLookupRsp
import com.example.app.data.remote.model.MediaItem
import com.example.app.data.repository.MusicRepo
import com.example.app.data.repository.PublicRepo
import com.example.app.data.repository.VideoRepo
import com.example.app.domain.usecase.GetLyricsUseCase
import com.example.app.domain.usecase.GetTrendingUseCase
import com.example.app.domain.usecase.GetTrendingVideosUseCase
import com.example.app.domain.usecase.SearchMusicUseCase
import com.example.app.domain.usecase.SearchVideoUseCase
import java.lang.reflect.Proxy
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

/** A newer request replaces an older one: the older one's late answer or its cancellation shows nothing. */
@OptIn(ExperimentalCoroutinesApi::class)
class LatestRequestTest {
    /** Each call waits until the test answers it, by the order the calls came in. */
    private class Calls<T> {
        /**
         * Indexes follow call order: pending[0] is the first call made, whichever one is answered
         * first.
         */
        private val pending = mutableListOf<CompletableDeferred<T>>()
        /**
         * The deferred is added before await, so a call has an index as soon as it suspends.
         */
        suspend fun next(): T = CompletableDeferred<T>().also { pending += it }.await()
        /**
         * An index not yet called throws IndexOutOfBoundsException, and a second answer to the
         * same index is ignored, since complete returns false.
         */
        fun answer(index: Int, value: T) = pending[index].complete(value)
    }

    /**
     * Any method that is not overridden throws UnsupportedOperationException carrying the method's
     * name, so an unexpected request shows up as that exception.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        } as T

    private fun items(from: Int, count: Int) = (from until from + count).map { MediaItem("m$it", "t$it") }

    private val main = UnconfinedTestDispatcher()
    /**
     * JUnit makes a new instance for each test, so indexes start again at 0 in every test.
     */
    private val answers = Calls<ApiResult<List<MediaItem>>>()

    /**
     * Runs before each test body, so the view models created there start their coroutines on the
     * test dispatcher.
     */
    @Before fun main() = Dispatchers.setMain(main)
    @After fun reset() = Dispatchers.resetMain()

    @Test fun refreshDropsThePageStillLoading() {
        val api = object : PublicApi by unused() {
            override suspend fun trending(limit: Int, offset: Int) = answers.next()
        }
        val vm = TrendingViewModel(GetTrendingUseCase(PublicRepo(api)))
        // Index 0 is the first page, which the view model requests on its own when created.
        answers.answer(0, ApiResult.Success(items(0, 30)))
        vm.loadMore()
        vm.refresh()
        answers.answer(2, ApiResult.Success(items(0, 30)))
        answers.answer(1, ApiResult.Success(items(30, 30)))
        // Call 1 is loadMore's next page and call 2 the refresh. The refresh is answered first and
        // the old page after, yet only the first 30 items remain, so call 1's late page was
        // dropped.
        assertEquals(TrendingViewModel.UiState.Success(items(0, 30), hasMore = true), vm.state.value)
    }

    @Test fun newMusicQueryDropsTheOldQuerysRequests() {
        val api = object : PublicApi by unused() {
            override suspend fun search(q: String, page: Int, limit: Int) = answers.next()
        }
        val vm = SearchViewModel(SearchMusicUseCase(PublicRepo(api)))
        vm.search("夏日")
        // Lets any scheduled work run, so the request for "夏日" is made as call 0, which is never
        // answered.
        main.scheduler.advanceUntilIdle()
        vm.search("海边")
        // The new query shows Loading at once; its request, call 1, is answered after the
        // scheduler has run again.
        assertEquals(SearchViewModel.UiState.Loading, vm.state.value)
        main.scheduler.advanceUntilIdle()
        answers.answer(1, ApiResult.Success(items(0, 20)))
        vm.loadMore()
        vm.search("")
        answers.answer(2, ApiResult.Success(items(20, 20)))
        // An empty query returns to Idle, and loadMore's call 2, answered after that, must not
        // bring results back.
        assertEquals(SearchViewModel.UiState.Idle, vm.state.value)
    }

    @Test fun newVideoQueryDropsTheOldQuerysRequests() {
        val api = object : VideoApi by unused() {
            override suspend fun search(q: String, page: Int) = answers.next()
        }
        val vm = VideoSearchViewModel(SearchVideoUseCase(VideoRepo(api)), GetTrendingVideosUseCase(VideoRepo(api)))
        vm.search("美食")
        main.scheduler.advanceUntilIdle()
        vm.search("旅行")
        assertEquals(VideoSearchViewModel.UiState.Loading, vm.state.value)
        main.scheduler.advanceUntilIdle()
        answers.answer(1, ApiResult.Success(items(0, 20)))
        vm.loadMoreSearch()
        vm.searchRelated("旅行")
        answers.answer(3, ApiResult.Success(items(40, 2)))
        answers.answer(2, ApiResult.Success(items(20, 20)))
        // searchRelated is call 3 and is answered before loadMoreSearch's call 2, so the final
        // state holds only the two related items.
        assertEquals(VideoSearchViewModel.UiState.Success(items(40, 2)), vm.state.value)
    }

    @Test fun lyricsOfTheLatestTrackStay() {
        val lyrics = Calls<ApiResult<LyricsLookupRsp>>()
        val api = object : MusicApi by unused() {
            override suspend fun lyrics(id: String, title: String) = lyrics.next()
        }
        val vm = LyricsViewModel(GetLyricsUseCase(MusicRepo(api)))
        vm.load("m02")
        vm.load("m01")
        lyrics.answer(1, ApiResult.Success(LyricsLookupRsp("m01", lyrics = "[00:02.00]演唱：林一")))
        lyrics.answer(0, ApiResult.Success(LyricsLookupRsp("m02", lyrics = "[00:02.00]演唱：赵晴")))
        // m02 is call 0 and m01 call 1. m01's answer comes first, and m02's later one must not
        // replace it.
        assertEquals(LyricsViewModel.UiState.Success("[00:02.00]演唱：林一"), vm.state.value)
    }
}
