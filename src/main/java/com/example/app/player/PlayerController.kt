/*
 * Wraps one ExoPlayer and mirrors its status into a StateFlow of PlayerUiState that other code can
 * observe. play and playList reset the state and load stream URLs built from the server base URL.
 * After that, the player's listener callbacks update the playing, loading, error and current-item
 * fields as playback goes on. While the player is playing, a coroutine polls the position and
 * duration. The state's playlist must line up by index with the player's media items, because
 * transitions look up the current item by the player's index. release must be the last call, since
 * a released ExoPlayer cannot be used again.
 */
package com.example.app.player

import android.content.Context
import androidx.media3.common.MediaItem as ExoMediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.example.app.data.remote.model.MediaItem
import com.example.app.di.serverBaseUrl
import com.example.app.ui.screen.HistoryStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@Singleton
class PlayerController @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /**
     * Built once in init with 15-second increments, which seekForward and seekBackward use.
     */
    val exoPlayer: ExoPlayer

    private val _state = MutableStateFlow(PlayerUiState())
    val state: StateFlow<PlayerUiState> = _state.asStateFlow()

    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Holds at most one polling job; startPositionUpdates replaces it and stopPositionUpdates
     * cancels it.
     */
    private var positionJob: Job? = null

    init {
        exoPlayer = ExoPlayer.Builder(context)
            .setSeekBackIncrementMs(15000)
            .setSeekForwardIncrementMs(15000)
            .build()

        exoPlayer.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                _state.update { it.copy(isPlaying = isPlaying) }
                // Polling follows isPlaying only, so while paused or buffering the state keeps the
                // last polled position.
                if (isPlaying) startPositionUpdates() else stopPositionUpdates()
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                _state.update {
                    // The duration is C.TIME_UNSET, a negative value, until it is known, so it is
                    // clamped to 0 here and in every other duration read.
                    it.copy(
                        durationMs = exoPlayer.duration.coerceAtLeast(0),
                        isLoading = playbackState == Player.STATE_BUFFERING
                    )
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                _state.update { it.copy(isLoading = false, error = error.localizedMessage ?: "Playback failed") }
            }

            override fun onMediaItemTransition(mediaItem: ExoMediaItem?, reason: Int) {
                val index = exoPlayer.currentMediaItemIndex
                val playlist = _state.value.playlist
                // Skips updates when the player's index falls outside the state's playlist, for
                // example when the two lists are out of step.
                if (index >= 0 && index < playlist.size) {
                    // Every item that starts playing is recorded in the play history here; a
                    // transition to no item (the player's list cleared) records nothing.
                    if (mediaItem != null) HistoryStore.add(playlist[index])
                    _state.update {
                        it.copy(
                            currentItem = playlist[index],
                            currentIndex = index,
                            error = null
                        )
                    }
                }
            }
        })
    }

    /**
     * Any type other than "video", compared case-insensitively, uses the query-style endpoint. For
     * example, type "Video" with id "abc" gives the base URL followed by "api/video/abc/stream".
     */
    fun buildStreamUrl(item: MediaItem): String {
        return if (item.type.lowercase() == "video") {
            "${serverBaseUrl()}api/video/${item.videoId}/stream"
        } else {
            "${serverBaseUrl()}api/stream?id=${item.videoId}"
        }
    }

    /**
     * The base URL is joined directly to the path, so a leading slash is dropped. For example,
     * "/covers/a.jpg" becomes the base URL followed by "covers/a.jpg", while an absolute "http" or
     * "https" URL is kept as it is.
     */
    fun buildCoverUrl(item: MediaItem): String {
        return when {
            item.coverUrl.startsWith("http", ignoreCase = true) -> item.coverUrl
            item.coverUrl.isNotBlank() -> "${serverBaseUrl()}${item.coverUrl.removePrefix("/")}"
            else -> "${serverBaseUrl()}thumbnail/${item.videoId}"
        }
    }

    fun play(item: MediaItem) {
        // Builds a fresh state instead of copying, so any old position, duration, error and
        // playlist are discarded.
        _state.update {
            PlayerUiState(
                currentItem = item,
                playlist = listOf(item),
                currentIndex = 0,
                isLoading = true
            )
        }

        val exoItem = ExoMediaItem.Builder()
            .setUri(buildStreamUrl(item))
            .setMediaId(item.id)
            .build()

        // Clears the previous queue before loading, so the player's single item matches the
        // one-item playlist at index 0.
        exoPlayer.stop()
        exoPlayer.clearMediaItems()
        exoPlayer.setMediaItem(exoItem)
        exoPlayer.prepare()
        exoPlayer.play()
    }

    fun playList(items: List<MediaItem>, startIndex: Int = 0) {
        if (items.isEmpty()) return

        // With 3 items and startIndex 5, the first item is chosen and currentIndex becomes 0.
        val initialItem = items.getOrNull(startIndex) ?: items.first()
        _state.update {
            PlayerUiState(
                currentItem = initialItem,
                playlist = items,
                currentIndex = items.indexOf(initialItem),
                isLoading = true
            )
        }

        val exoItems = items.map {
            ExoMediaItem.Builder()
                .setUri(buildStreamUrl(it))
                .setMediaId(it.id)
                .build()
        }

        exoPlayer.stop()
        exoPlayer.clearMediaItems()
        // An out-of-range start index falls back to the first item, as for the state above
        exoPlayer.setMediaItems(exoItems, if (startIndex in items.indices) startIndex else 0, 0L)
        exoPlayer.prepare()
        exoPlayer.play()
    }

    fun togglePlayPause() {
        if (exoPlayer.isPlaying) {
            exoPlayer.pause()
        } else {
            exoPlayer.play()
        }
    }

    /**
     * With clearState set, the state returns to its defaults (no item, index -1). Otherwise the
     * current item and playlist stay in the state for display.
     */
    fun stopPlayback(clearState: Boolean = false) {
        stopPositionUpdates()
        exoPlayer.pause()
        exoPlayer.stop()
        exoPlayer.clearMediaItems()

        if (clearState) {
            _state.value = PlayerUiState()
        } else {
            _state.update {
                it.copy(
                    isPlaying = false,
                    positionMs = 0L,
                    durationMs = 0L,
                    isLoading = false,
                    error = null
                )
            }
        }
    }

    fun seekTo(positionMs: Long) {
        // With a duration of 200000 and a request of 250000, the seek goes to 200000. While the
        // duration is unknown, the upper bound is 0, so every seek goes to 0.
        val safePosition = positionMs.coerceIn(
            0L,
            exoPlayer.duration.coerceAtLeast(0)
        )
        exoPlayer.seekTo(safePosition)
        _state.update {
            it.copy(positionMs = safePosition)
        }
    }

    fun seekBy(deltaMs: Long) {
        val safeDuration = exoPlayer.duration.coerceAtLeast(0)
        // With the position at 5000 and a delta of -15000, the target is clamped to 0.
        val target = (exoPlayer.currentPosition + deltaMs).coerceIn(0, safeDuration)
        exoPlayer.seekTo(target)
        _state.update {
            it.copy(positionMs = target, durationMs = safeDuration)
        }
    }

    fun skipNext() {
        // Stops at the last item with no wrap-around. The state picks up the new index later
        // through onMediaItemTransition.
        val nextIndex = exoPlayer.currentMediaItemIndex + 1
        if (nextIndex < exoPlayer.mediaItemCount) {
            exoPlayer.seekTo(nextIndex, 0L)
        }
    }

    fun skipPrev() {
        val prevIndex = exoPlayer.currentMediaItemIndex - 1
        if (prevIndex >= 0) {
            exoPlayer.seekTo(prevIndex, 0L)
        }
    }

    fun seekForward() = exoPlayer.seekForward()
    fun seekBackward() = exoPlayer.seekBack()

    fun release() {
        stopPositionUpdates()
        exoPlayer.stop()
        exoPlayer.release()
    }

    private fun startPositionUpdates() {
        // Cancelling first means repeated isPlaying=true callbacks never leave two loops running.
        positionJob?.cancel()
        positionJob = scope.launch {
            // Runs until cancelled; delay is the point where cancellation takes effect. A 16 ms
            // delay gives about 60 updates per second.
            while (true) {
                _state.update {
                    it.copy(
                        positionMs = exoPlayer.currentPosition,
                        durationMs = exoPlayer.duration.coerceAtLeast(0L)
                    )
                }
                delay(16)
            }
        }
    }

    private fun stopPositionUpdates() {
        positionJob?.cancel()
        positionJob = null
    }
}
