/*
 * Click handler for a featured item that reads the featured list when tapped and passes it, with
 * the tapped item, to the navigation callback.
 */
package com.example.app.ui.screen

import androidx.compose.runtime.State
import com.example.app.data.remote.model.MediaItem

class VideoScreenFeaturedNavigation(
    private val onNavigateToVideo: (items: List<MediaItem>, startItem: MediaItem) -> Unit,
    private val item: MediaItem,
    private val featured: State<List<MediaItem>>,
) : () -> Unit {
    override fun invoke() {
        onNavigateToVideo(featured.value, item)
    }
}
