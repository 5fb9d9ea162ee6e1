/*
 * Shows the video the app's player is playing, together with related videos. The item is looked up
 * in the player's state by videoId, so the screen relies on the player already holding that video.
 * Its title then drives a related search in VideoSearchViewModel, whose results fill a two-column
 * grid.
 */
package com.example.app.ui.screen

import android.view.SurfaceView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.app.data.remote.model.MediaItem
import com.example.app.player.PlayerController
import com.example.app.viewmodel.VideoSearchViewModel

/**
 * The playing video on a surface bound to the app's player, its title and favourite heart, and
 * related videos found by its title, each of which plays on a tap.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VideoDetailScreen(
    videoId: String,
    playerController: PlayerController,
    onRelatedVideoSelected: (List<MediaItem>, MediaItem) -> Unit,
    onBack: () -> Unit,
    vm: VideoSearchViewModel = hiltViewModel(),
) {
    val playerState by playerController.state.collectAsState()
    val related by vm.state.collectAsState()
    // Prefers the current item when its videoId matches, otherwise searches the playlist. If
    // neither holds the video, item is null: the title falls back to a fixed label and no related
    // search runs.
    val item = playerState.currentItem?.takeIf { it.videoId == videoId }
        ?: playerState.playlist.firstOrNull { it.videoId == videoId }
    // Keyed on the title, so a new related search runs only when the resolved title changes. A
    // null title still runs the effect, but it does nothing.
    LaunchedEffect(item?.title) { item?.let { vm.searchRelated(it.title) } }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(item?.title ?: "视频", maxLines = 1) },
                navigationIcon = { BackNavigationIcon(onBack = onBack) },
            )
        },
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            // The SurfaceView is created once and attached to the ExoPlayer as its video output.
            // onRelease detaches that same view when it leaves composition, so the player is not
            // left holding it.
            AndroidView(
                factory = { context -> SurfaceView(context).also { playerController.exoPlayer.setVideoSurfaceView(it) } },
                onRelease = { playerController.exoPlayer.clearVideoSurfaceView(it) },
                modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f).background(Color.Black),
            )
            // The title row and favourite heart are left out when the item could not be found.
            if (item != null) {
                Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(item.title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                    FavoriteToggle(item, MaterialTheme.colorScheme.onSurface)
                }
            }
            Text("相关视频", style = MaterialTheme.typography.titleSmall, modifier = Modifier.padding(16.dp))
            // Any state other than Success or Error, such as idle or loading, shows the spinner.
            when (val s = related) {
                is VideoSearchViewModel.UiState.Success -> LazyVerticalGrid(GridCells.Fixed(2)) {
                    // Each result takes one of the two columns and is keyed by its MediaItem id. A
                    // cell's content receives the list, the player controller and
                    // onRelatedVideoSelected.
                    items(
                        s.items.size,
                        key = ItemKeyLookup({ (it as MediaItem).id }, s.items) as (Int) -> Any,
                        span = ItemSpanLookup({ GridItemSpan(1) }, s.items),
                        contentType = ItemContentTypeLookup(ItemKeyDefault(), s.items),
                    ) { index -> ItemContent(s.items, playerController, onRelatedVideoSelected, s.items)(this, index) }
                }
                is VideoSearchViewModel.UiState.Error -> StateMessage(s.message)
                else -> CenteredProgress()
            }
        }
    }
}
