/*
 * Immutable snapshot of playback. A null currentItem with currentIndex -1 means nothing is loaded.
 */
package com.example.app.player

import com.example.app.data.remote.model.MediaItem

data class PlayerUiState(
    val currentItem: MediaItem? = null,
    val isPlaying: Boolean = false,
    val positionMs: Long = 0L,
    val durationMs: Long = 0L,
    val playlist: List<MediaItem> = emptyList(),
    val currentIndex: Int = -1,
    val isLoading: Boolean = false,
    val error: String? = null
)
