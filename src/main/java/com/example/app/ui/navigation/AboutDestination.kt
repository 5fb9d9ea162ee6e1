/*
 * Supplies the About route's screen content, whose back action pops the navigation back stack.
 */
package com.example.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.example.app.ui.screen.AboutScreen

/**
 * Returns a lambda for composable(), and the back stack entry goes unused.
 */
internal fun AboutDestination(
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    AboutScreen(
        onBack = { navController.popBackStack() }
    )
}
