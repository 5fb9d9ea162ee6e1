package com.example.app

import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.example.app.data.local.SearchHistoryManager
import com.example.app.data.remote.model.MediaItem
import com.example.app.ui.screen.HistoryStore
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocalScreensTest : AppHarness() {
    private fun backHome() {
        back()
        waitForText("热门音乐")
    }

    /** J10: played tracks are listed newest first, and one plays again on a tap. */
    @Test fun historyListsPlayedTracksNewestFirst() {
        waitForText("夏日之歌")
        click("夏日之歌")
        waitForText("歌词")
        backHome()
        rule.onNode(hasText("海边之歌") and inList).performClick()
        waitForText("歌词")
        backHome()

        openFromDrawer("播放历史")
        waitForText("夏日之歌")
        val rows = rule.onAllNodes(inList)
        rows[0].assert(hasText("海边之歌"))
        rows[1].assert(hasText("夏日之歌"))
        rows[1].performClick()
        waitForText("歌词")
        assertEquals("m01", player.state.value.currentItem?.videoId)
    }

    /** J11: the settings actions empty the search history and the play history. */
    @Test fun settingsClearBothHistories() {
        waitForText("热门音乐")
        runBlocking { SearchHistoryManager.add("晚风") }
        HistoryStore.add(MediaItem(id = "m01", title = "夏日之歌", videoId = "m01"))
        openFromDrawer("设置")
        click("清除搜索历史")
        waitForText("已清除搜索历史")
        assertEquals(emptyList<String>(), runBlocking { SearchHistoryManager.getAll() })
        click("清除播放历史")
        waitForText("已清除播放历史")
        assertTrue(HistoryStore.items.isEmpty())
    }

    /** J12: a newer version is shown, downloaded in full and handed to the installer. */
    @Test fun aboutDownloadsAndInstallsANewerVersion() {
        waitForText("热门音乐")
        openFromDrawer("关于")
        waitForText("有新版本: 1.1.0")
        click("检查更新")
        waitForText("发现新版本")
        click("下载并安装")
        waitGone(hasText("发现新版本"))
        val app = ApplicationProvider.getApplicationContext<App>()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("content://com.example.app.fileprovider/updates/update-1.1.0.apk", intent.data.toString())
        assertEquals(64 * 1024L, File(app.filesDir, "updates/update-1.1.0.apk").length())
    }

    /** J12: with the same version offered, the check says the app is up to date. */
    @Test fun aboutSaysUpToDateForTheSameVersion() {
        server.latestVersion = "1.0.0"
        waitForText("热门音乐")
        openFromDrawer("关于")
        click("检查更新")
        waitForText("已是最新版本")
        assertEquals(0, rule.onAllNodesWithText("发现新版本").fetchSemanticsNodes().size)
    }
}
