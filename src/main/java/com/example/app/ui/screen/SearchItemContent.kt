/*
 * Renders one search result row: it takes the item at the index from the shared list, gets its
 * cover URL from the player controller, and passes both with a remembered click handler to
 * MediaListItem.
 */
package com.example.app.ui.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.example.app.data.remote.model.MediaItem
import com.example.app.player.PlayerController
import com.example.app.ui.component.MediaListItem
import com.example.app.viewmodel.SearchViewModel

internal class SearchItemContent(
    private val items: List<Any?>,
    private val playerController: PlayerController,
    private val onNavigateToMusic: (Any?, Any?) -> Unit,
    private val state: SearchViewModel.UiState
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Each entry at a rendered index must be a MediaItem, or this cast throws.
        val item: MediaItem = items[index] as MediaItem
        val coverUrl = playerController.buildCoverUrl(item)
        // The handler is keyed on the callback, state and item, so recomposition rebuilds it only
        // when one of them changes.
        val onClick = remember(onNavigateToMusic, state, item) {
            SearchItemClick(onNavigateToMusic, state, item)
        }
        MediaListItem(item, coverUrl, onClick)
    }
}
