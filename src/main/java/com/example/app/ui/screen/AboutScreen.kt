/*
 * Renders the About screen: app icon, name and version, plus an update check and a download
 * dialog. All screen state lives in remembered MutableState holders. These holders are passed as
 * objects to fetchUpdateInfo, checkForUpdate and downloadUpdate, so those helpers can write
 * results back and the UI recomposes. On entry, a background lookup fills updateInfo without
 * opening the dialog, and the check button runs checkForUpdate in the screen's coroutine scope.
 * The AlertDialog appears while showUpdateDialog is true and updateInfo is non-null, and closing
 * it leaves updateInfo set so the inline banner shows instead.
 */
package com.example.app.ui.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AboutScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Plain remember rather than rememberSaveable, so every one of these values resets when the
    // activity is recreated, for example on rotation.
    val showUpdateDialog = remember { mutableStateOf(false) }
    val updateInfo = remember { mutableStateOf<UpdateInfo?>(null) }
    val downloadProgress = remember { mutableStateOf(0f) }
    val isDownloading = remember { mutableStateOf(false) }
    val isChecking = remember { mutableStateOf(false) }
    val checkResult = remember { mutableStateOf<String?>(null) }

    // Look up update info in the background on entry, without opening the dialog
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) starts this once each time the screen enters composition and
        // cancels it when the screen leaves; the IO dispatcher keeps the lookup off the main
        // thread.
        withContext(Dispatchers.IO) {
            fetchUpdateInfo(updateInfo)
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("关于") },
                navigationIcon = { BackNavigationIcon(onBack = onBack) }
            )
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(innerPadding),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(40.dp))
            Icon(
                Icons.Default.MusicNote,
                contentDescription = null,
                modifier = Modifier.size(72.dp),
                tint = MaterialTheme.colorScheme.primary
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                "Hmoob Audio",
                style = MaterialTheme.typography.headlineMedium,
                fontWeight = FontWeight.Bold
            )
            Text(
                "v$APP_VERSION",
                style = MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )

            Spacer(modifier = Modifier.height(24.dp))

            // isChecking is set before the coroutine starts so the button disables in the same
            // frame and a double tap cannot launch two checks; nothing in this screen clears it,
            // so re-enabling depends on the isChecking holder handed to checkForUpdate.
            Button(
                onClick = {
                    isChecking.value = true
                    scope.launch {
                        checkForUpdate(updateInfo, showUpdateDialog, checkResult, isChecking)
                    }
                },
                enabled = !isChecking.value,
                shape = RoundedCornerShape(12.dp)
            ) {
                Text(if (isChecking.value) "检查中..." else "检查更新")
            }

            // A MutableState property read cannot be smart-cast, so the elvis below is still
            // needed even after this null check.
            if (checkResult.value != null) {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    checkResult.value ?: "",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }

            // Hidden while the dialog is open so the new version is not shown twice; after the
            // dialog is dismissed updateInfo stays set and this line takes over.
            if (updateInfo.value != null && !showUpdateDialog.value) {
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    "有新版本: ${updateInfo.value!!.latest}",
                    color = MaterialTheme.colorScheme.primary
                )
            }
        }
    }

    // Update dialog
    if (showUpdateDialog.value && updateInfo.value != null) {
        // Read once into a local so the !! is covered by the enclosing check and the download
        // click captures a non-null value.
        val upd = updateInfo.value!!
        AlertDialog(
            onDismissRequest = { showUpdateDialog.value = false },
            title = { Text("发现新版本") },
            text = {
                Column {
                    Text("版本: ${upd.latest}")
                    if (upd.message.isNotBlank()) {
                        Text(upd.message, style = MaterialTheme.typography.bodySmall)
                    }
                    if (isDownloading.value) {
                        Spacer(modifier = Modifier.height(12.dp))
                        LinearProgressIndicator(
                            progress = { downloadProgress.value },
                            modifier = Modifier.fillMaxWidth()
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        // downloadProgress is read as a fraction; toInt truncates, so 0.999 shows
                        // 99% and 1f shows 100%.
                        Text("${(downloadProgress.value * 100).toInt()}%", style = MaterialTheme.typography.bodySmall)
                    }
                }
            },
            confirmButton = {
                Button(
                    onClick = {
                        isDownloading.value = true
                        scope.launch {
                            // Runs in the screen's scope rather than the dialog's, so dismissing
                            // the dialog does not cancel the download, but leaving AboutScreen
                            // does.
                            downloadUpdate(context, upd, downloadProgress, isDownloading, showUpdateDialog)
                        }
                    },
                    enabled = !isDownloading.value
                ) {
                    Text(if (isDownloading.value) "下载中..." else "下载并安装")
                }
            },
            dismissButton = {
                TextButton(onClick = { showUpdateDialog.value = false }) {
                    Text("取消")
                }
            }
        )
    }
}
