/*
 * Opens a single item, choosing the video or music route by its type.
 */
package com.example.app.ui.screen

import com.example.app.data.remote.model.MediaItem

internal class NavigateToItemAction(
    private val item: MediaItem,
    private val onNavigateToVideo: (List<MediaItem>, MediaItem) -> Unit,
    private val onNavigateToMusic: (List<MediaItem>, MediaItem) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        // The list passed on holds only this item.
        val list = listOf(item)
        if (item.type == "video") {
            onNavigateToVideo(list, item)
        } else {
            onNavigateToMusic(list, item)
        }
    }
}
