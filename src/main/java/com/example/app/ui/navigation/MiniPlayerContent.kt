/*
 * Shows the mini player in the bottom bar through a class that implements a composable function
 * type over AnimatedVisibilityScope. MiniPlayerBar builds a MiniPlayerContent from its arguments
 * and calls it at once with its own receiver scope.
 */
package com.example.app.ui.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import com.example.app.player.PlayerController
import com.example.app.player.PlayerUiState
import com.example.app.ui.component.MiniPlayer

private class MiniPlayerContent(
    private val playerController: PlayerController,
    private val navController: NavHostController,
    private val playerState: State<PlayerUiState>
) : @Composable (AnimatedVisibilityScope) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // The lambda is remembered with navController as its key, so MiniPlayer gets the same
        // instance across recompositions. launchSingleTop stops repeated taps from stacking
        // another music_detail copy on top of itself.
        val onOpenDetail = remember(navController) {
            { navController.navigate("music_detail") { launchSingleTop = true } }
        }
        // Reading playerState.value during composition makes this invoke recompose whenever the
        // player state changes.
        MiniPlayer(
            playerState.value,
            playerController = playerController,
            onOpenDetail = onOpenDetail
        )
    }
}

/** The mini player inside the bottom bar's AnimatedVisibility. */
@Composable
internal fun AnimatedVisibilityScope.MiniPlayerBar(
    controller: PlayerController,
    navController: NavHostController,
    playerState: State<PlayerUiState>,
) = MiniPlayerContent(controller, navController, playerState)(this)
