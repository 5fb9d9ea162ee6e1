package com.example.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.app.player.PlayerController
import kotlinx.coroutines.CoroutineScope

/**
 * The start destination: trending music and music search.
 */
internal fun HomeDestination(
    playerController: PlayerController,
    navController: NavHostController,
    scope: CoroutineScope,
    drawerState: DrawerState
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
    with(NavGraphEntryContent(playerController, navController, scope, drawerState)) { invoke(entry) }
}
