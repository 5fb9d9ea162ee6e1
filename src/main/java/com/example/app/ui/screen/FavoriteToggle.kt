package com.example.app.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.app.data.remote.model.MediaItem

/**
 * The favourite heart of the item on a detail screen: on when the item is among the loaded
 * favourites; a tap toggles it.
 */
@Composable
internal fun FavoriteToggle(item: MediaItem, tint: Color, vm: FavoritesViewModel = hiltViewModel()) {
    val state by vm.state.collectAsState()
    LaunchedEffect(Unit) { vm.load() }
    val on = (state as? FavoritesViewModel.State.Loaded)?.items.orEmpty().any { it.videoId == item.videoId }
    IconButton(onClick = { vm.toggle(item.videoId) }) {
        Icon(
            if (on) Icons.Default.Favorite else Icons.Default.FavoriteBorder,
            contentDescription = if (on) "取消收藏" else "添加收藏",
            tint = if (on) MaterialTheme.colorScheme.primary else tint,
        )
    }
}
