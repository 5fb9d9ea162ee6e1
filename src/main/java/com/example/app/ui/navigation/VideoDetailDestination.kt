/*
 * Shows the detail screen for the video id taken from the route arguments, and plays related
 * videos through onPlay along with their list. Back stops playback before popping the stack.
 */
package com.example.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.example.app.player.PlayerController
import com.example.app.ui.screen.VideoDetailScreen

/**
 * The lambda is labeled so that the missing-argument check can return early from the composable
 * body.
 */
internal fun VideoDetailDestination(
    playerController: PlayerController,
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = destination@{ backStackEntry ->
    // Nothing is shown when the route carries no videoId
    val videoId = backStackEntry.arguments?.getString("videoId") ?: return@destination
    VideoDetailScreen(
        videoId = videoId,
        playerController = playerController,
        onRelatedVideoSelected = { items, item ->
            onPlay(playerController, navController, items, item)
        },
        onBack = {
            playerController.stopPlayback(true)
            navController.popBackStack()
        }
    )
}
