/*
 * Lists two actions that wipe locally kept data. After either one runs, a confirmation line
 * appears beneath them.
 */
package com.example.app.ui.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.app.data.local.SearchHistoryManager
import kotlinx.coroutines.launch

/** The app's local data: clear the search history and the play history. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(onBack: () -> Unit) {
    val scope = rememberCoroutineScope()
    // Holds the last confirmation text. It is null until the first action runs, and each later
    // action replaces it.
    var done by remember { mutableStateOf<String?>(null) }
    Scaffold(
        topBar = { TopAppBar(title = { Text("设置") }, navigationIcon = { BackNavigationIcon(onBack = onBack) }) },
    ) { padding ->
        Column(Modifier.padding(padding)) {
            ListItem(
                headlineContent = { Text("清除搜索历史") },
                modifier = Modifier.clickable {
                    // The search history is cleared in a coroutine because
                    // SearchHistoryManager.clear suspends. The confirmation is set only after that
                    // call returns.
                    scope.launch {
                        SearchHistoryManager.clear()
                        done = "已清除搜索历史"
                    }
                },
            )
            ListItem(
                headlineContent = { Text("清除播放历史") },
                modifier = Modifier.clickable {
                    // The play history is cleared directly on the click, with no coroutine.
                    HistoryStore.clear()
                    done = "已清除播放历史"
                },
            )
            // The confirmation is shown in the primary colour once any action has run.
            done?.let { Text(it, color = MaterialTheme.colorScheme.primary, modifier = Modifier.padding(16.dp)) }
        }
    }
}
