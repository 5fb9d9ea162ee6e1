/*
 * Lays out the bottom area as a column: a mini player that slides in and out, above a navigation
 * bar that is dropped on detail routes. The top-level function wraps the player state with
 * rememberUpdatedState, then builds and invokes a new NavGraphRootContent on each composition.
 */
package com.example.app.ui.navigation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.example.app.player.PlayerController
import com.example.app.player.PlayerUiState

/** Root layout with animated MiniPlayer slide-in/out and bottom navigation bar. */
internal class NavGraphRootContent(
    private val showMiniPlayer: Boolean,
    private val currentRoute: String?,
    private val playerController: PlayerController,
    private val navController: NavHostController,
    private val playerState: State<PlayerUiState>,
) {
    @Composable
    operator fun invoke() {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Each slide lambda gets the content's full height and returns it as the offset, so a
            // 64-pixel bar enters from 64 pixels below and leaves the same way.
            AnimatedVisibility(
                visible = showMiniPlayer,
                enter = slideInVertically { it },
                exit = slideOutVertically { it },
            ) {
                MiniPlayerBar(
                    controller = playerController,
                    navController = navController,
                    playerState = playerState,
                )
            }
            // Hides the bar on music_detail and on any video_detail route, since video_detail/42
            // matches startsWith. A null route makes the safe call null, which is not true, so the
            // bar shows.
            if (
                currentRoute != "music_detail" &&
                currentRoute != "video_detail/{videoId}" &&
                currentRoute?.startsWith("video_detail/") != true
            ) {
                // Zero tonal elevation keeps the container the plain surface color, with no
                // elevation tint.
                NavigationBar(
                    containerColor = MaterialTheme.colorScheme.surface,
                    tonalElevation = 0.dp,
                ) {
                    // The instance is built here and invoked with the bar's RowScope receiver
                    // passed as an argument.
                    NavigationBarContent(
                        currentRoute = currentRoute,
                        navController = navController,
                    )(this)
                }
            }
        }
    }
}

/** The scaffold's bottom bar: the mini player above the navigation bar. */
@Composable
internal fun MiniPlayerBar(
    showMiniPlayer: Boolean,
    currentRoute: String?,
    playerController: PlayerController,
    navController: NavHostController,
    playerState: PlayerUiState,
) = NavGraphRootContent(showMiniPlayer, currentRoute, playerController, navController, rememberUpdatedState(playerState))()
