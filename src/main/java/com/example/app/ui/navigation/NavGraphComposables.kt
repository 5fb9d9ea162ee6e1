package com.example.app.ui.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.VideoLibrary
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Icons and labels of the bottom bar's three tabs: home, video and favourites. */
internal object NavGraphComposables {
    val homeIcon: @Composable () -> Unit = { Icon(Icons.Default.Home, contentDescription = null) }
    val homeLabel: @Composable () -> Unit = { Text("首页") }
    val videoIcon: @Composable () -> Unit = { Icon(Icons.Default.VideoLibrary, contentDescription = null) }
    val videoLabel: @Composable () -> Unit = { Text("视频") }
    val favoritesIcon: @Composable () -> Unit = { Icon(Icons.Default.Favorite, contentDescription = null) }
    val favoritesLabel: @Composable () -> Unit = { Text("收藏") }
}
