package com.example.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.app.viewmodel.AuthViewModel

/**
 * Login shares the root's AuthViewModel, so a login here shows in the drawer.
 */
internal fun LoginDestination(
    authViewModel: AuthViewModel,
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
    with(LoginComposable(authViewModel, navController)) { invoke(entry) }
}
