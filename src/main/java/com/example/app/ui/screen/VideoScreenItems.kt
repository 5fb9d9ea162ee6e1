/*
 * Renders one cell of a lazy grid. The class is itself a composable function of grid scope and
 * index, so an instance can be passed where grid item content is expected. For each index it reads
 * the media item and asks the player controller for its cover URL. It then builds a remembered
 * click handler from the navigation callback, the success state and the item, and hands all three
 * to MediaCard.
 */
package com.example.app.ui.screen

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.example.app.data.remote.model.MediaItem
import com.example.app.player.PlayerController
import com.example.app.ui.component.MediaCard
import com.example.app.viewmodel.VideoSearchViewModel

class VideoScreenItems(
    private val items: List<MediaItem>,
    private val playerController: PlayerController,
    private val onNavigateToVideo: (items: List<MediaItem>, startItem: MediaItem) -> Unit,
    private val success: VideoSearchViewModel.UiState.Success
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        // The index must lie within the list's bounds, or the list lookup throws.
        val item = items[index]
        val coverUrl = playerController.buildCoverUrl(item)
        // Keyed on the callback, state and item, so the same onClick instance is reused across
        // recompositions until one of them changes.
        val onClick = remember(onNavigateToVideo, success, item) {
            VideoScreenSuccessNavigation(onNavigateToVideo, success, item)
        }
        MediaCard(item, coverUrl, onClick)
    }
}
