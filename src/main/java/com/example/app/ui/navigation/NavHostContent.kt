/*
 * Builds the navigation graph as a lambda that takes padding values and applies them to the
 * NavHost. Each route string is bound to a destination factory, and every factory shares one
 * navController. The coroutine scope and drawer state go only to home, favorites and video. The
 * auth view model goes only to favorites and login.
 */
package com.example.app.ui.navigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable

import com.example.app.player.PlayerController
import com.example.app.viewmodel.AuthViewModel

import kotlinx.coroutines.CoroutineScope

/**
 * The {videoId} placeholder in the detail route must match the argument key VideoDetailDestination
 * reads. For example, navigating to video_detail/42 yields the string 42.
 */
internal fun NavHostContent(
    navController: NavHostController,
    playerController: PlayerController,
    scope: CoroutineScope,
    drawerState: DrawerState,
    authViewModel: AuthViewModel
): @Composable (PaddingValues) -> Unit = { paddingValues ->
    NavHost(
        navController = navController,
        startDestination = "home",
        modifier = Modifier.padding(paddingValues)
    ) {
        // Each factory is called while the graph builder runs, so its dependencies are captured
        // then rather than on each navigation.
        composable("home", content = HomeDestination(playerController, navController, scope, drawerState))
        composable("favorites", content = FavoritesDestination(authViewModel, playerController, navController, scope, drawerState))
        composable("login", content = LoginDestination(authViewModel, navController))
        composable("video", content = VideoDestination(playerController, navController, scope, drawerState))
        composable("music_detail", content = MusicDetailDestination(playerController, navController))
        composable("history", content = HistoryDestination(playerController, navController))
        composable("settings", content = SettingsDestination(navController))
        composable("about", content = AboutDestination(navController))
        // ⭐ 视频详情页，通过 Navigation 传入参数
        composable("video_detail/{videoId}", content = VideoDetailDestination(playerController, navController))
    }
}
