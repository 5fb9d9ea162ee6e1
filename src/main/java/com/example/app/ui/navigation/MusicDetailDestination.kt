package com.example.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.app.player.PlayerController

/**
 * The now-playing page of the current track.
 */
internal fun MusicDetailDestination(
    playerController: PlayerController,
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
    with(MusicDetailComposable(playerController, navController)) { invoke(entry) }
}
