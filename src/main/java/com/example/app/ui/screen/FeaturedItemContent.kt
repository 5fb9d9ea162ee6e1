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
    private val onNavigateToVideo: (items: List<MediaItem>, startItem: MediaItem) -> Unit,
    private val featuredItems: State<List<MediaItem>>
) {
    @Composable
    operator fun LazyGridItemScope.invoke(index: Int) {
        val item = items[index]
        val coverUrl = playerController.buildCoverUrl(item)
        // On click, an entry in the current featuredItems with the same videoId is used in place of
        // the captured item, so navigation uses the latest data. If no entry matches, the captured
        // item is used.
        MediaCard(
            item = item,
            coverUrl = coverUrl,
            onClick = {
                val target = featuredItems.value.find { it.videoId == item.videoId } ?: item
                VideoScreenFeaturedNavigation(onNavigateToVideo, target, featuredItems)()
            }
        )
    }
}
