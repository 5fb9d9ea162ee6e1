package com.example.app.ui.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.example.app.data.remote.model.MediaItem
import com.example.app.player.PlayerController
import com.example.app.ui.component.MediaListItem

/** What was played, newest first; a tap plays the item with the history as its queue. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HistoryScreen(
    playerController: PlayerController,
    onSongSelected: (List<MediaItem>, MediaItem) -> Unit,
    onVideoThumbSelected: (List<MediaItem>, MediaItem) -> Unit,
    onBack: () -> Unit,
) {
    Scaffold(
        topBar = { TopAppBar(title = { Text("播放历史") }, navigationIcon = { BackNavigationIcon(onBack = onBack) }) },
    ) { padding ->
        if (HistoryStore.items.isEmpty()) {
            StateMessage("暂无播放记录")
            return@Scaffold
        }
        LazyColumn(Modifier.padding(padding)) {
            items(HistoryStore.items, key = { it.videoId }) { item ->
                MediaListItem(item, playerController.buildCoverUrl(item)) {
                    // A copy: playing an item moves it to the front of the live history.
                    val queue = HistoryStore.items.toList()
                    if (item.type == "video") onVideoThumbSelected(queue, item) else onSongSelected(queue, item)
                }
            }
        }
    }
}
