/*
 * Builds the favorites destination inside the animated navigation host, wiring FavoritesScreen's
 * callbacks to app-wide objects passed in through the constructor. Music and video play requests
 * both go to the same onPlay helper with the player controller, the nav controller, the item list
 * and the chosen item. The menu button opens the drawer, and the login prompt pushes the login
 * route.
 */
package com.example.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.app.player.PlayerController
import com.example.app.ui.screen.FavoritesScreen
import com.example.app.viewmodel.AuthViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FavoritesComposable(
    private val authViewModel: AuthViewModel,
    private val playerController: PlayerController,
    private val navController: NavHostController,
    private val scope: CoroutineScope,
    private val drawerState: DrawerState
) {

    @Composable
    fun AnimatedContentScope.invoke(
        it: NavBackStackEntry
    ) {
        FavoritesScreen(authViewModel = authViewModel, onPlayMusic = { items, item ->
            onPlay(
                playerController,
                navController,
                items,
                item
            )
        }, onPlayVideo = { items, item ->
            onPlay(
                playerController,
                navController,
                items,
                item
            )
        }, onMenuClick = { scope.launch { drawerState.open() } }, onLoginClick = {
            navController.navigate("login") {
                // If login is already on top of the back stack, this reuses it instead of pushing
                // a second copy.
                launchSingleTop = true
            }
        })
    }
}
