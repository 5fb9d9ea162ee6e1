/*
 * Click handler for a result from a successful search: navigates with that success state's item
 * list, using the tapped item as the starting item.
 */
package com.example.app.ui.screen

import com.example.app.data.remote.model.MediaItem
import com.example.app.viewmodel.VideoSearchViewModel

class VideoScreenSuccessNavigation(
    private val onNavigateToVideo: (items: List<MediaItem>, startItem: MediaItem) -> Unit,
    private val success: VideoSearchViewModel.UiState.Success,
    private val item: MediaItem,
) : () -> Unit {
    override fun invoke() {
        onNavigateToVideo(success.items, item)
    }
}
