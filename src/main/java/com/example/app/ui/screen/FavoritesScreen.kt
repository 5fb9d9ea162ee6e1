package com.example.app.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.app.data.remote.model.MediaItem
import com.example.app.viewmodel.AuthViewModel

/** Logged out, a prompt to log in; logged in, the user's favourites, each playable and removable. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FavoritesScreen(
    authViewModel: AuthViewModel,
    onPlayMusic: (List<MediaItem>, MediaItem) -> Unit,
    onPlayVideo: (List<MediaItem>, MediaItem) -> Unit,
    onMenuClick: () -> Unit,
    onLoginClick: () -> Unit,
    vm: FavoritesViewModel = hiltViewModel(),
) {
    val authState by authViewModel.state.collectAsState()
    val state by vm.state.collectAsState()
    val loggedIn = authState is AuthViewModel.State.Success
    LaunchedEffect(loggedIn) { if (loggedIn) vm.load() }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("我的收藏") },
                navigationIcon = { IconButton(onClick = onMenuClick) { Icon(Icons.Default.Menu, contentDescription = "菜单") } },
            )
        },
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            if (!loggedIn) {
                Column(
                    Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text("登录后查看收藏")
                    Button(onClick = onLoginClick) { Text("去登录") }
                }
                return@Scaffold
            }
            when (val s = state) {
                FavoritesViewModel.State.Loading -> CenteredProgress()
                is FavoritesViewModel.State.Error -> StateMessage(s.msg, onRetry = { vm.load() })
                is FavoritesViewModel.State.Loaded -> if (s.items.isEmpty()) StateMessage("暂无收藏") else LazyColumn(
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    items(
                        s.items.size,
                        key = ItemKeyLambda({ (it as MediaItem).videoId }, s.items),
                        contentType = ItemContentTypeLambda(NullContentType, s.items),
                    ) { index ->
                        with(FavoritesItemContent(s.items, onPlayVideo, onPlayMusic, vm)) { invoke(index) }
                    }
                }
            }
        }
    }
}
