package com.example.app.ui.navigation

import androidx.compose.material3.DrawerState

/**
 * Suspends until the close animation ends; needs a coroutine scope.
 */
suspend fun closeDrawerSecond(drawerState: DrawerState) { drawerState.close() }
