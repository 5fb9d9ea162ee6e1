package com.example.app.ui.screen

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.example.app.data.remote.model.MediaItem
import com.example.app.player.PlayerController
import com.example.app.ui.component.MediaCard

internal class FeaturedItemContent(
    private val items: List<MediaItem>,
    private val playerController: PlayerController,
    private val onNavigateToVideo: (videoUrl: String, title: String) -> Unit,
    private val featuredItems: State<List<MediaItem>>
) {
    @Composable
    operator fun LazyGridItemScope.invoke(index: Int) {
        val item = items[index]
        val coverUrl = playerController.buildCoverUrl(item)
        // On click, an entry in the current featuredItems with the same hash is used in place of
        // the captured item, so navigation uses the latest data. If no entry matches, the captured
        // item is used. A null filename falls back to a fixed title.
        MediaCard(
            item = item,
            coverUrl = coverUrl,
            onClick = {
                val target = featuredItems.value.find { it.hash == item.hash } ?: item
                onNavigateToVideo(target.buildFileUrl(), target.filename ?: "播放中")
            }
        )
    }
}
