/*
 * Hosts the video destination by passing the shared player controller to VideoScreen. Its play
 * requests go through the same onPlay helper the favorites destination uses, with the item list
 * and chosen item passed on unchanged.
 */
package com.example.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.app.player.PlayerController
import com.example.app.ui.screen.VideoScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class VideoComposable(
    private val playerController: PlayerController,
    private val navController: NavHostController,
    private val scope: CoroutineScope,
    private val drawerState: DrawerState
) {
    @Composable
    fun AnimatedContentScope.invoke(
        it: NavBackStackEntry
    ) {
        // The menu callback runs inside the given scope because DrawerState.open suspends until
        // the drawer finishes animating open.
        VideoScreen(
            playerController = playerController,
            onPlay = { items, item ->
                onPlay(
                    playerController,
                    navController,
                    items,
                    item
                )
            },
            onMenuClick = { scope.launch { drawerState.open() } }
        )
    }
}
