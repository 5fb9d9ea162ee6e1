/*
 * Supplies the Settings route's screen content, whose back action pops the navigation back stack.
 */
package com.example.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.example.app.ui.screen.SettingsScreen

/**
 * Returns a lambda for composable(), and the back stack entry goes unused.
 */
internal fun SettingsDestination(
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    SettingsScreen(
        onBack = { navController.popBackStack() }
    )
}
