package com.example.app.ui.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.VideoLibrary
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.example.app.data.remote.model.UserInfo

private val drawerEntries: List<Triple<String, String, ImageVector>> = listOf(
    Triple("home", "首页", Icons.Default.Home),
    Triple("video", "视频", Icons.Default.VideoLibrary),
    Triple("favorites", "收藏", Icons.Default.Favorite),
    Triple("history", "播放历史", Icons.Default.History),
    Triple("settings", "设置", Icons.Default.Settings),
    Triple("about", "关于", Icons.Default.Info),
)

/** The drawer: the user or a login button, one entry a section with the current one marked, and logout. */
@Composable
fun AppDrawerContent(
    user: UserInfo?,
    isLoggedIn: Boolean,
    onNavigate: (String) -> Unit,
    onLogin: () -> Unit,
    onLogout: () -> Any?,
    currentRoute: String?,
) {
    Column(Modifier.padding(16.dp)) {
        if (isLoggedIn && user != null) {
            Text(user.nickname?.takeIf { it.isNotBlank() } ?: user.email, style = MaterialTheme.typography.titleMedium)
        } else {
            Button(onClick = onLogin) { Text("登录 / 注册") }
        }
    }
    HorizontalDivider()
    drawerEntries.forEach { (route, label, icon) ->
        NavigationDrawerItem(
            label = { Text(label) },
            icon = { Icon(icon, contentDescription = null) },
            selected = currentRoute == route,
            onClick = { onNavigate(route) },
            modifier = Modifier.padding(horizontal = 12.dp),
        )
    }
    if (isLoggedIn) {
        NavigationDrawerItem(
            label = { Text("退出登录") },
            icon = { Icon(Icons.AutoMirrored.Filled.Logout, contentDescription = null) },
            selected = false,
            onClick = { onLogout() },
            modifier = Modifier.padding(horizontal = 12.dp),
        )
    }
}
