/*
 * Supplies the navigation drawer's sheet content. DrawerSheetContent builds a
 * MyMusicAppDrawerContent from the user, the login flag, the coroutine scope, the drawer state,
 * the navigation controller, the auth view model and the current route, then invokes it with its
 * ColumnScope receiver. invoke makes three remembered callbacks and passes them, with the user
 * data, to AppDrawerContent.
 */
package com.example.app.ui.navigation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import com.example.app.data.remote.model.UserInfo
import com.example.app.ui.component.AppDrawerContent
import com.example.app.viewmodel.AuthViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class MyMusicAppDrawerContent(
    private val loggedInUser: UserInfo?,
    private val isLoggedIn: Boolean,
    private val scope: CoroutineScope,
    private val drawerState: DrawerState,
    private val navController: NavHostController,
    private val authViewModel: AuthViewModel,
    private val currentRoute: String?
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // Every drawer action closes the drawer before doing its work
        val onNavigate = remember(scope, drawerState, navController) {
            { route: String ->
                scope.launch { drawerState.close() }
                // launch returns without waiting, so navigation starts while the drawer is still
                // closing.
                navigateAsRoot(navController, route)
            }
        }
        // The keys match the objects the lambda captures, so a new scope, drawer state or
        // controller produces a fresh lambda instead of one holding old references.
        val onLogin = remember(scope, drawerState, navController) {
            {
                scope.launch { drawerState.close() }
                // Login uses a plain navigate with launchSingleTop rather than navigateAsRoot, so
                // a second tap while login is already on top adds no copy.
                navController.navigate("login") { launchSingleTop = true }
            }
        }
        val onLogout = remember(scope, drawerState, authViewModel) {
            {
                scope.launch { drawerState.close() }
                // This callback does no navigation after logout.
                authViewModel.logout()
            }
        }
        AppDrawerContent(
            user = loggedInUser,
            isLoggedIn = isLoggedIn,
            onNavigate = onNavigate,
            onLogin = onLogin,
            onLogout = onLogout,
            currentRoute = currentRoute
        )
    }
}

/** The drawer's sheet content, inside ModalDrawerSheet. */
@Composable
internal fun ColumnScope.DrawerSheetContent(
    user: UserInfo?,
    loggedIn: Boolean,
    scope: CoroutineScope,
    drawerState: DrawerState,
    navController: NavHostController,
    authViewModel: AuthViewModel,
    currentRoute: String?,
) = MyMusicAppDrawerContent(user, loggedIn, scope, drawerState, navController, authViewModel, currentRoute)(this)
