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
    val lambda1: @Composable () -> Unit = { Icon(Icons.Default.Home, contentDescription = null) }
    val lambda2: @Composable () -> Unit = { Text("首页") }
    val lambda3: @Composable () -> Unit = { Icon(Icons.Default.VideoLibrary, contentDescription = null) }
    val lambda4: @Composable () -> Unit = { Text("视频") }
    val lambda5: @Composable () -> Unit = { Icon(Icons.Default.Favorite, contentDescription = null) }
    val lambda6: @Composable () -> Unit = { Text("收藏") }
}
