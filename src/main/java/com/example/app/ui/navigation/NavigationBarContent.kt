/*
 * Draws three bottom navigation tabs into a RowScope: home, video and favorites. Each tab compares
 * currentRoute with its own route string in two places, to set selected and to decide whether a
 * click navigates, so renaming a route means changing both. Icons and labels come from
 * NavGraphComposables, and every tab uses the same colors: primary for the selected icon and text,
 * and primary at 12% alpha for the indicator.
 */
package com.example.app.ui.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController

/**
 * The route is fixed at construction, so the tabs only show a route change when a new instance is
 * created with it.
 */
internal class NavigationBarContent(
    private val currentRoute: String?,
    private val navController: NavHostController
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        // Tapping the tab that is already selected does nothing
        val onHomeClick = remember(currentRoute, navController) {
            { if (currentRoute != "home") navigateAsRoot(navController, "home") }
        }
        // NavigationBarItem is a RowScope extension, so it is called on the scope passed into
        // invoke.
        scope.NavigationBarItem(
            selected = currentRoute == "home",
            onClick = onHomeClick,
            icon = NavGraphComposables.homeIcon,
            label = NavGraphComposables.homeLabel,
            colors = NavigationBarItemDefaults.colors(
                selectedIconColor = MaterialTheme.colorScheme.primary,
                selectedTextColor = MaterialTheme.colorScheme.primary,
                indicatorColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.12f)
            )
        )

        // Keyed on currentRoute because the lambda captures it. Without the key, a stale route
        // could let the active tab navigate again or block a real switch.
        val onVideoClick = remember(currentRoute, navController) {
            { if (currentRoute != "video") navigateAsRoot(navController, "video") }
        }
        scope.NavigationBarItem(
            selected = currentRoute == "video",
            onClick = onVideoClick,
            icon = NavGraphComposables.videoIcon,
            label = NavGraphComposables.videoLabel,
            colors = NavigationBarItemDefaults.colors(
                selectedIconColor = MaterialTheme.colorScheme.primary,
                selectedTextColor = MaterialTheme.colorScheme.primary,
                indicatorColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.12f)
            )
        )

        // With the same guard as the other tabs, a null currentRoute leaves every tab unselected,
        // and a click on any tab navigates.
        val onFavoritesClick = remember(currentRoute, navController) {
            { if (currentRoute != "favorites") navigateAsRoot(navController, "favorites") }
        }
        scope.NavigationBarItem(
            selected = currentRoute == "favorites",
            onClick = onFavoritesClick,
            icon = NavGraphComposables.favoritesIcon,
            label = NavGraphComposables.favoritesLabel,
            colors = NavigationBarItemDefaults.colors(
                selectedIconColor = MaterialTheme.colorScheme.primary,
                selectedTextColor = MaterialTheme.colorScheme.primary,
                indicatorColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.12f)
            )
        )
    }
}
