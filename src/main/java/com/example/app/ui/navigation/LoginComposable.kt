/*
 * Shows the login screen for its route, and once the screen reports success it pops that route so
 * the user lands back on the screen that opened login.
 */
package com.example.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.app.ui.screen.LoginScreen
import com.example.app.viewmodel.AuthViewModel

class LoginComposable(
    private val authViewModel: AuthViewModel,
    private val navController: NavHostController
) {
    @Composable
    fun AnimatedContentScope.invoke(
        it: NavBackStackEntry
    ) {
        LoginScreen(
            authViewModel = authViewModel,
            onLoginSuccess = {
                navController.popBackStack()
            }
        )
    }
}
