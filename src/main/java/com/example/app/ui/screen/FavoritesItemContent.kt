/*
 * Renders one favorites list entry as a full-width card with 12dp rounded corners. The click
 * action is built from the entry and both navigation callbacks, and the card body is delegated to
 * FavoriteItemContent together with the shared view model.
 */
package com.example.app.ui.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.example.app.data.remote.model.MediaItem

/** 收藏列表单项渲染 ([FavoritesScreen] 调用). */
internal class FavoritesItemContent(
    private val items: List<MediaItem>,
    private val onNavigateToVideo: (List<MediaItem>, MediaItem) -> Unit,
    private val onNavigateToMusic: (List<MediaItem>, MediaItem) -> Unit,
    private val vm: FavoritesViewModel,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // Throws if index is outside items, so the caller must size the lazy list from this same
        // list.
        val item = items[index]
        // Keyed on the item and both callbacks, so the action is rebuilt only when one of them
        // changes and stays the same instance across other recompositions.
        val onClick = remember(item, onNavigateToVideo, onNavigateToMusic) {
            NavigateToItemAction(item, onNavigateToVideo, onNavigateToMusic)
        }
        Card(onClick, modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp)) {
            // Invoked with the card's content scope as its receiver.
            FavoriteItemContent(item, vm)(this)
        }
    }
}
