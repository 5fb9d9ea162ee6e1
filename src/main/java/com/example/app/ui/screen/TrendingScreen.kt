/*
 * Holds the app's home screen and two small state views that the other screens reuse.
 * TrendingScreen joins two view models: TrendingViewModel feeds the list shown while the query is
 * blank, and SearchViewModel feeds the one shown otherwise. Each keystroke starts a search.
 * Submitting or picking a suggestion also runs a helper in a coroutine with the history holder,
 * which is loaded once when the screen first appears. Item taps go through one remembered callback
 * that hands the whole list and the tapped item to onPlay.
 */
package com.example.app.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.app.data.local.SearchHistoryManager
import com.example.app.data.remote.model.MediaItem
import com.example.app.player.PlayerController
import com.example.app.viewmodel.SearchViewModel
import com.example.app.viewmodel.TrendingViewModel
import kotlinx.coroutines.launch

/** A centred message, with a retry button where one is given. */
@Composable
internal fun StateMessage(text: String, onRetry: (() -> Unit)? = null) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text)
        // The retry button appears only when a callback is given; callers without one get plain
        // text.
        if (onRetry != null) Button(onClick = onRetry) { Text("重试") }
    }
}

@Composable
internal fun CenteredProgress() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
}

/**
 * Home: trending music, and music search on the same screen. A blank query shows trending; a
 * query shows its results. Tapping an item plays it with its whole list as the queue.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TrendingScreen(
    controller: PlayerController,
    onPlay: (List<MediaItem>, MediaItem) -> Unit,
    onOpenDrawer: () -> Unit,
    trendingViewModel: TrendingViewModel = hiltViewModel(),
    searchViewModel: SearchViewModel = hiltViewModel(),
) {
    val state by trendingViewModel.state.collectAsState()
    val searchState by searchViewModel.state.collectAsState()
    // The query survives configuration changes through rememberSaveable. History is only
    // remembered, and the effect below refills it from SearchHistoryManager.
    val query = rememberSaveable { mutableStateOf("") }
    val history = remember { mutableStateOf<List<String>>(emptyList()) }
    val scope = rememberCoroutineScope()
    // The list helpers work on untyped items, so this callback casts both arguments back. Because
    // it is keyed on onPlay, it stays the same instance across recompositions until onPlay
    // changes.
    val onItem: (Any?, Any?) -> Unit = remember(onPlay) { { items, item -> onPlay(items as List<MediaItem>, item as MediaItem) } }
    // Runs once each time the screen enters composition, reading the saved queries into history.
    LaunchedEffect(Unit) { history.value = SearchHistoryManager.getAll() }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("热门音乐") },
                navigationIcon = { IconButton(onClick = onOpenDrawer) { Icon(Icons.Default.Menu, contentDescription = "菜单") } },
                actions = {
                    IconButton(onClick = { trendingViewModel.refresh() }) { Icon(Icons.Default.Refresh, contentDescription = "刷新") }
                },
            )
        },
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            SearchFieldWithHistory(
                query = query,
                placeholder = "搜索音乐",
                history = history.value,
                onQueryChange = { searchViewModel.search(it) },
                onSubmit = { scope.launch { submitSearchAndReloadHistory(query, history) } },
                onSuggestion = { q ->
                    searchViewModel.search(q)
                    scope.launch { submitSuggestionAndReloadHistory(q, history) }
                },
                onClearHistory = { scope.launch { clearSearchHistory(history) } },
            )
            // A query of only spaces counts as blank, so typing "  " keeps the trending list on
            // screen.
            if (query.value.isNotBlank()) {
                when (val s = searchState) {
                    // Idle shows the spinner just as Loading does.
                    SearchViewModel.UiState.Idle, SearchViewModel.UiState.Loading -> CenteredProgress()
                    is SearchViewModel.UiState.Error -> StateMessage(s.message)
                    is SearchViewModel.UiState.Success -> if (s.items.isEmpty()) StateMessage("没有找到结果") else LazyColumn {
                        // Items are widened to List<Any?> for the key and type lookups. Keys are
                        // each MediaItem's id, so ids must be unique within the shown results, as
                        // LazyColumn requires.
                        val items: List<Any?> = s.items
                        items(
                            items.size,
                            key = SearchItemsKeyLookup({ (it as MediaItem).id }, items) as (Int) -> Any,
                            contentType = SearchItemsTypeLookup(SearchItemsNullType, items),
                        ) { index -> SearchItemContent(items, controller, onItem, s)(this, index) }
                        // A trailing load-more item is added only while the result says more pages
                        // exist.
                        if (s.hasMore) item { LoadMoreItem(s, searchViewModel) }
                    }
                }
            } else {
                // With a blank query, the trending state decides what shows. Its error offers a
                // retry that calls the same refresh as the toolbar button.
                when (val s = state) {
                    TrendingViewModel.UiState.Loading -> CenteredProgress()
                    is TrendingViewModel.UiState.Error -> StateMessage(s.message, onRetry = { trendingViewModel.refresh() })
                    is TrendingViewModel.UiState.Success -> LazyColumn {
                        val items: List<Any?> = s.items
                        items(
                            items.size,
                            key = TrendingItemsKeyLookup({ (it as MediaItem).id }, items) as (Int) -> Any,
                            contentType = TrendingItemsTypeLookup(TrendingItemsNullType, items),
                        ) { index -> TrendingItemContent(items, controller, onItem, s)(this, index) }
                        // As with search, a footer is added only when the trending result reports
                        // more.
                        if (s.hasMore) item { TrendingLoadMoreFooter(s, trendingViewModel)(this) }
                    }
                }
            }
        }
    }
}
