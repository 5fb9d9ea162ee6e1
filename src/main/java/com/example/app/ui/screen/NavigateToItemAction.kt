package com.example.app.ui.screen

internal class NavigateToItemAction(
    private val item: com.example.app.data.remote.model.MediaItem,
    private val onNavigateToVideo: (List<com.example.app.data.remote.model.MediaItem>, com.example.app.data.remote.model.MediaItem) -> Unit,
    private val onNavigateToMusic: (List<com.example.app.data.remote.model.MediaItem>, com.example.app.data.remote.model.MediaItem) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        val list = listOf(item)
        // Only a type of exactly "video" opens the video screen; every other type goes to music,
        // with a one-item list.
        if (item.type == "video") {
            onNavigateToVideo(list, item)
        } else {
            onNavigateToMusic(list, item)
        }
    }
}
