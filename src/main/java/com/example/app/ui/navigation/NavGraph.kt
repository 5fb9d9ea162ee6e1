/*
 * Builds the app's root Compose UI and the navigation helpers its screens use. MyMusicAppRoot
 * collects the player and auth state flows and the current back stack route. From the route it
 * decides whether the mini player, drawer gestures and a custom Back handler apply. One
 * NavHostController, coroutine scope and DrawerState are created here and handed to the drawer
 * sheet, the bottom bar and the nav host content, so all three act on the same navigation and
 * drawer. onPlay starts a playlist on the PlayerController before opening a detail screen, and
 * navigateAsRoot switches to a route as a top-level destination.
 */
package com.example.app.ui.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.example.app.data.remote.model.MediaItem
import com.example.app.player.PlayerController
import com.example.app.viewmodel.AuthViewModel

/**
 * Example: going from start A through B and C to D pops B and C with their state saved, so D sits
 * directly above A; a later navigateAsRoot to B restores B's saved state, and launchSingleTop
 * stops a second copy of a route already on top.
 */
internal fun navigateAsRoot(navController: NavHostController, route: String) = with(navController) {
    navigate(route) {
        popUpTo(graph.findStartDestination().id) { saveState = true }
        launchSingleTop = true
        restoreState = true
    }
}

/**
 * Top-level entry point for the app: a [ModalNavigationDrawer] around a
 * [Scaffold] that carries the mini player as its bottom bar and the
 * navigation host as its content.
 *
 * On video detail screens, Back stops playback, clears the playlist and
 * pops the screen.
 */
@Composable
fun MyMusicAppRoot(
    playerController: PlayerController,
    authViewModel: AuthViewModel = hiltViewModel(),
) {
    val navController = rememberNavController()
    val playerState by playerController.state.collectAsState()
    val backStack by navController.currentBackStackEntryAsState()
    val currentRoute = backStack?.destination?.route
    val authState by authViewModel.state.collectAsState()
    val drawerState = rememberDrawerState(initialValue = DrawerValue.Closed)
    val scope = rememberCoroutineScope()

    // Only the Success auth state counts as logged in; every other state leaves user null.
    val loggedIn = authState is AuthViewModel.State.Success
    val user = (authState as? AuthViewModel.State.Success)?.user
    val currentTrack = playerState.currentItem
    // The bar shows only when an item is loaded, the item is not a video, and the route is not
    // music_detail, so audio playing on any other screen shows it.
    val showMiniPlayer = currentTrack != null &&
        currentTrack.type != "video" &&
        currentRoute != "music_detail"

    // Back is intercepted only while a video_detail route is current, and playback is stopped
    // before the pop; on other routes the default Back behaviour applies.
    if (currentRoute?.startsWith("video_detail/") == true) {
        BackHandler {
            playerController.stopPlayback(true)
            navController.popBackStack()
        }
    }

    // Drawer gestures are off on the music and video detail screens.
    val drawerGesturesEnabled = currentRoute !in listOf("music_detail") &&
        currentRoute?.startsWith("video_detail/") != true
    val drawerSheet: @Composable () -> Unit = {
        ModalDrawerSheet {
            DrawerSheetContent(
                user = user,
                loggedIn = loggedIn,
                scope = scope,
                drawerState = drawerState,
                navController = navController,
                authViewModel = authViewModel,
                currentRoute = currentRoute,
            )
        }
    }
    ModalNavigationDrawer(
        drawerContent = drawerSheet,
        drawerState = drawerState,
        gesturesEnabled = drawerGesturesEnabled,
    ) {
        // NavHostContent returns a function, which is invoked with the Scaffold's innerPadding.
        Scaffold(
            bottomBar = {
                MiniPlayerBar(
                    showMiniPlayer = showMiniPlayer,
                    currentRoute = currentRoute,
                    playerController = playerController,
                    navController = navController,
                    playerState = playerState,
                )
            },
            containerColor = MaterialTheme.colorScheme.background,
        ) { innerPadding ->
            NavHostContent(
                navController = navController,
                playerController = playerController,
                scope = scope,
                drawerState = drawerState,
                authViewModel = authViewModel,
            )(innerPadding)
        }
    }
}

internal fun onPlay(
    playerController: PlayerController,
    navController: NavHostController,
    items: List<MediaItem>,
    clickedItem: MediaItem,
) {
    // indexOf gives -1 when clickedItem is not in items; coercing that to 0 starts playback at the
    // first item instead.
    val startIndex = items.indexOf(clickedItem).coerceAtLeast(0)
    // Both branches load the whole list; only the destination differs: a video opens a route
    // carrying its videoId, and any other type opens the shared music_detail screen.
    if (clickedItem.type == "video") {
        playerController.playList(items, startIndex)
        navController.navigate("video_detail/" + clickedItem.videoId) {
            launchSingleTop = true
        }
    } else {
        playerController.playList(items, startIndex)
        navController.navigate("music_detail") { launchSingleTop = true }
    }
}
