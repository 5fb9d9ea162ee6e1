/*
 * Draws the content of the play/pause control from the player's UI state. While the state is
 * loading it shows a progress spinner; otherwise it shows a pause icon during playback and a play
 * icon when stopped. The spinner and both icons are tinted with the theme's onPrimary colour.
 */
package com.example.app.ui.screen

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.example.app.player.PlayerUiState

class PlayPauseIconContent(private val state: State<PlayerUiState>) {
  @Composable
  operator fun invoke() {
    val uiState = state.value
    // Loading is checked first, so a loading player shows the spinner even when isPlaying is true.
    if (uiState.isLoading) {
      CircularProgressIndicator(
        modifier = Modifier.size(size = 36.dp),
        color = MaterialTheme.colorScheme.onPrimary,
        strokeWidth = 3.dp,
      )
    } else {
      val icon = if (state.value.isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow
      // The content description follows the same isPlaying check as the icon, so screen readers
      // announce the action the icon shows.
      Icon(
        imageVector = icon,
        contentDescription = if (state.value.isPlaying) "暂停" else "播放",
        modifier = Modifier.size(size = 42.dp),
        tint = MaterialTheme.colorScheme.onPrimary,
      )
    }
  }
}
