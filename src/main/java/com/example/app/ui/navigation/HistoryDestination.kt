/*
 * Supplies the History route's screen with the shared player controller. Song picks and video
 * thumbnail picks both go through onPlay with the tapped item and its queue.
 */
package com.example.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.example.app.player.PlayerController
import com.example.app.ui.screen.HistoryScreen

/**
 * Back pops the stack, and the back stack entry goes unused.
 */
internal fun HistoryDestination(
    playerController: PlayerController,
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    HistoryScreen(
        playerController = playerController,
        onSongSelected = { queue, song -> onPlay(playerController, navController, queue, song) },
        onVideoThumbSelected = { queue, video -> onPlay(playerController, navController, queue, video) },
        onBack = { navController.popBackStack() }
    )
}
