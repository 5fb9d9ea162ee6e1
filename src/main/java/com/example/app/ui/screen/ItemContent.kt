/*
 * Renders one grid cell: given a cell index, it takes that media item from items, asks the player
 * controller for its cover URL and draws a MediaCard.
 */
package com.example.app.ui.screen

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.example.app.data.remote.model.MediaItem
import com.example.app.player.PlayerController
import com.example.app.ui.component.MediaCard

internal class ItemContent(
    private val items: List<MediaItem>,
    private val playerController: PlayerController,
    private val onNavigateToVideo: (List<MediaItem>, MediaItem) -> Unit,
    private val recommendedItems: List<MediaItem>
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        val item = items[index]
        val coverUrl = playerController.buildCoverUrl(item)
        // The click lambda is remembered with the callback, the recommended list and the item as
        // keys, so recomposition reuses it until one of them changes. Clicking passes
        // recommendedItems, not the grid's items, along with the tapped item.
        val onClick = remember(onNavigateToVideo, recommendedItems, item) {
            {
                onNavigateToVideo(recommendedItems, item)
            }
        }
        MediaCard(
            item = item,
            coverUrl = coverUrl,
            onClick = onClick
        )
    }
}
