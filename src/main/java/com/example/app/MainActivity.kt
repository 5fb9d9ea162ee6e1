package com.example.app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.example.app.data.local.SearchHistoryManager
import com.example.app.player.PlayerController
import com.example.app.ui.navigation.MyMusicAppRoot
import com.example.app.ui.theme.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/** The app's one activity: the whole UI is MyMusicAppRoot, driven by the app-wide player. */
@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {
    @Inject lateinit var playerController: PlayerController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SearchHistoryManager.init(this)
        setContent { AppTheme { MyMusicAppRoot(playerController) } }
    }
}
