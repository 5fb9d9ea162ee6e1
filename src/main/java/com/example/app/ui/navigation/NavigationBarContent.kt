package com.example.app.ui.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController

/**
 * Each tab is selected only when currentRoute equals its route string; a null route leaves all
 * three unselected.
 */
internal class NavigationBarContent(
    private val currentRoute: String?,
    private val navController: NavHostController
) : @Composable (RowScope) -> Unit {

    /**
     * currentRoute is a remember key for every click handler because each handler compares against
     * it. Without the key a handler would keep the route from its first composition and could skip
     * or repeat navigation.
     */
    @Composable
    override fun invoke(p1: RowScope) {
        // Tapping the tab that is already selected does nothing
        val onHomeClick = remember(currentRoute, navController) {
            { if (currentRoute != "home") navigateAsRoot(navController, "home") }
        }
        // The indicator is primary at 12% alpha, a faint tint behind the full-primary icon and
        // label.
        p1.NavigationBarItem(
            selected = currentRoute == "home",
            onClick = onHomeClick,
            icon = NavGraphComposables.lambda1,
            label = NavGraphComposables.lambda2,
            colors = NavigationBarItemDefaults.colors(
                selectedIconColor = MaterialTheme.colorScheme.primary,
                selectedTextColor = MaterialTheme.colorScheme.primary,
                indicatorColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.12f)
            )
        )

        val onVideoClick = remember(currentRoute, navController) {
            { if (currentRoute != "video") navigateAsRoot(navController, "video") }
        }
        p1.NavigationBarItem(
            selected = currentRoute == "video",
            onClick = onVideoClick,
            icon = NavGraphComposables.lambda3,
            label = NavGraphComposables.lambda4,
            colors = NavigationBarItemDefaults.colors(
                selectedIconColor = MaterialTheme.colorScheme.primary,
                selectedTextColor = MaterialTheme.colorScheme.primary,
                indicatorColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.12f)
            )
        )

        val onFavoritesClick = remember(currentRoute, navController) {
            { if (currentRoute != "favorites") navigateAsRoot(navController, "favorites") }
        }
        p1.NavigationBarItem(
            selected = currentRoute == "favorites",
            onClick = onFavoritesClick,
            icon = NavGraphComposables.lambda5,
            label = NavGraphComposables.lambda6,
            colors = NavigationBarItemDefaults.colors(
                selectedIconColor = MaterialTheme.colorScheme.primary,
                selectedTextColor = MaterialTheme.colorScheme.primary,
                indicatorColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.12f)
            )
        )
    }
}
