/*
 * Renders the trending destination. Invoke turns the held controllers, coroutine scope and drawer
 * state into the two callbacks TrendingScreen takes, then draws that screen.
 */
package com.example.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.example.app.data.remote.model.MediaItem
import com.example.app.player.PlayerController
import com.example.app.ui.screen.TrendingScreen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Composable content of the trending navigation destination. */
internal class NavGraphEntryContent(
    private val playerController: PlayerController,
    private val navController: NavHostController,
    private val scope: CoroutineScope,
    private val drawerState: DrawerState,
) {
    /**
     * This is an extension on AnimatedContentScope, so an instance can be called from a navigation
     * destination's content lambda.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        // Forwards the list and the chosen item, with both controllers, to onPlay.
        val onPlayItem: (List<MediaItem>, MediaItem) -> Unit =
            { items, item -> onPlay(playerController, navController, items, item) }
        // DrawerState.open suspends while the drawer animates, so it runs in the held scope and
        // the callback returns at once.
        val onOpenDrawer: () -> Unit = { scope.launch { drawerState.open() } }
        TrendingScreen(controller = playerController, onPlay = onPlayItem, onOpenDrawer = onOpenDrawer)
    }
}
