/*
 * Drives the video tab from one VideoSearchViewModel that owns two lists. The featured videos are
 * paged with their own loading and has-more flags, and the search results live in its UI state.
 * Whether the query is blank decides which grid is drawn. The first composition loads the featured
 * videos and the saved search history. Each keystroke searches, and submitting, picking a
 * suggestion or clearing runs a helper with the history holder in a coroutine.
 */
package com.example.app.ui.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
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
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.app.data.local.SearchHistoryManager
import com.example.app.data.remote.model.MediaItem
import com.example.app.player.PlayerController
import com.example.app.viewmodel.VideoSearchViewModel
import kotlinx.coroutines.launch

/**
 * The video tab: with no query, the featured videos; with one, the video search results. Both are
 * two-column grids whose cells play the tapped video with its grid as the queue.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VideoScreen(
    playerController: PlayerController,
    onPlay: (List<MediaItem>, MediaItem) -> Unit,
    onMenuClick: () -> Unit,
    vm: VideoSearchViewModel = hiltViewModel(),
) {
    val state by vm.state.collectAsState()
    // featured and featuredLoadingMore are kept as State objects rather than read through by,
    // because they are handed whole to the cell and footer content.
    val featured = vm.featuredItems.collectAsState()
    val featuredLoading by vm.featuredLoading.collectAsState()
    val featuredHasMore by vm.featuredHasMore.collectAsState()
    val featuredLoadingMore = vm.featuredLoadingMore.collectAsState()
    val query = rememberSaveable { mutableStateOf("") }
    val history = remember { mutableStateOf<List<String>>(emptyList()) }
    val scope = rememberCoroutineScope()
    // Runs once on entering composition: it asks for the featured videos, then reads the saved
    // queries into history.
    LaunchedEffect(Unit) {
        vm.loadFeatured()
        history.value = SearchHistoryManager.getAll()
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("视频") },
                navigationIcon = { IconButton(onClick = onMenuClick) { Icon(Icons.Default.Menu, contentDescription = "菜单") } },
            )
        },
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            SearchFieldWithHistory(
                query = query,
                placeholder = "搜索视频",
                history = history.value,
                onQueryChange = { vm.search(it) },
                onSubmit = { scope.launch { VideoScreenSearchAndLoadHistory(query, history)() } },
                onSuggestion = { q ->
                    vm.search(q)
                    scope.launch { VideoScreenSubmitQuery(q, history)() }
                },
                onClearHistory = { scope.launch { VideoScreenClearHistory(history)() } },
            )
            // A blank query, including one of only spaces, shows the featured grid.
            if (query.value.isBlank()) {
                val items = featured.value
                // The spinner shows only while loading with nothing yet to show. Once items exist,
                // further loading keeps the grid on screen.
                if (featuredLoading && items.isEmpty()) {
                    CenteredProgress()
                } else if (items.isEmpty()) {
                    StateMessage("暂无推荐视频")
                } else LazyVerticalGrid(GridCells.Fixed(2)) {
                    // Cells are keyed by MediaItem id, and each is one column wide.
                    items(
                        items.size,
                        key = FeaturedKeyAt({ (it as MediaItem).id }, items),
                        span = FeaturedSpanAt({ GridItemSpan(1) }, items),
                        contentType = FeaturedContentTypeAt(FeaturedDefaultKey, items),
                    ) { index -> with(FeaturedItemContent(items, playerController, onPlay, featured)) { invoke(index) } }
                    // The loader footer spans maxLineSpan, the full width of both columns. It is
                    // added only while more featured videos remain.
                    if (featuredHasMore) {
                        item(span = { GridItemSpan(maxLineSpan) }) { VideoScreenFeaturedLoader(vm, featuredLoadingMore)(this) }
                    }
                }
            } else {
                // A non-blank query shows the search state instead; Idle and Loading both show the
                // spinner.
                when (val s = state) {
                    VideoSearchViewModel.UiState.Idle, VideoSearchViewModel.UiState.Loading -> CenteredProgress()
                    is VideoSearchViewModel.UiState.Error -> StateMessage(s.message)
                    is VideoSearchViewModel.UiState.Success -> if (s.items.isEmpty()) StateMessage("没有找到结果") else {
                        LazyVerticalGrid(GridCells.Fixed(2)) {
                            items(
                                s.items.size,
                                key = MainKeyAt({ (it as MediaItem).id }, s.items),
                                span = MainSpanAt({ GridItemSpan(1) }, s.items),
                                contentType = MainContentTypeAt(MainDefaultKey, s.items),
                            ) { index -> VideoScreenItems(s.items, playerController, onPlay, s)(this, index) }
                            // As with the featured videos, a full-width footer appears only while
                            // the result reports more pages.
                            if (s.hasMore) {
                                item(span = { GridItemSpan(maxLineSpan) }) { with(LoadMoreFooter(s, vm)) { invoke() } }
                            }
                        }
                    }
                }
            }
        }
    }
}
