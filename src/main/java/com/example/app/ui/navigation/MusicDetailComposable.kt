/*
 * Renders the music detail screen against the shared player controller, and its back action pops
 * the back stack so the user leaves this destination for the previous one.
 */
package com.example.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.app.player.PlayerController
import com.example.app.ui.screen.MusicDetailScreen

class MusicDetailComposable(
    private val playerController: PlayerController,
    private val navController: NavHostController,
) {
    @Composable
    fun AnimatedContentScope.invoke(
        it: NavBackStackEntry,
    ) {
        MusicDetailScreen(
            playerController = playerController,
            onBack = { navController.popBackStack() },
        )
    }
}
