package com.example.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.app.player.PlayerController
import com.example.app.viewmodel.AuthViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Favourites share the root's AuthViewModel, so they follow the drawer's login state.
 */
internal fun FavoritesDestination(
    authViewModel: AuthViewModel,
    playerController: PlayerController,
    navController: NavHostController,
    scope: CoroutineScope,
    drawerState: DrawerState
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
    with(FavoritesComposable(authViewModel, playerController, navController, scope, drawerState)) { invoke(entry) }
}
