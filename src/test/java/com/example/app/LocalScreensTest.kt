/*
 * Drives the history, settings and about screens through the UI, then checks the state behind
 * them: HistoryStore's items, SearchHistoryManager's list, the activity Robolectric recorded as
 * started, and the downloaded file on disk. The tests share AppHarness's server and player.
 * backHome and playFromList bundle the waits that each action needs before the next tap can find
 * its target.
 */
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
    /**
     * Waits for the home title "热门音乐" after going back, so the next tap does not land on the page
     * being left.
     */
    private fun backHome() {
        back()
        waitForText("热门音乐")
    }

    /** Only what was played is listed, newest first, and one plays again on a tap. */
    @Test fun historyListsPlayedItemsNewestFirst() {
        waitForText("夏日之歌")
        playFromList("雨夜之歌", "歌词")
        backHome()
        tab("视频")
        waitForText("旅行日记 第1集")
        playFromList("美食旅行 第1集", "相关视频")
        back()
        waitForText("搜索视频")
        tab("首页")
        waitForText("热门音乐")
        playFromList("山谷之歌", "歌词")
        backHome()

        openFromDrawer("播放历史")
        waitForText("雨夜之歌")
        // The plays went m05, then v03, then m06, and the store lists them newest first with
        // nothing else. The home list was shown several times in between without adding entries.
        assertEquals(listOf("m06", "v03", "m05"), HistoryStore.items.map { it.videoId })
        val rows = rule.onAllNodes(inList)
        assertEquals(3, rows.fetchSemanticsNodes().size)
        // Rows are read in list order, so index 0 must be the latest play and index 2, tapped
        // below, the earliest.
        rows[0].assert(hasText("山谷之歌"))
        rows[1].assert(hasText("美食旅行 第1集"))
        rows[2].assert(hasText("雨夜之歌"))
        rows[2].performClick()
        waitForText("歌词")
        assertEquals("m05", player.state.value.currentItem?.videoId)
    }

    /**
     * Scrolls first because a lazy list may not compose rows that are off screen. Combining
     * hasText with inList picks the list row rather than another node with the same text. Waiting
     * for pageText confirms that the detail page opened before the caller goes on.
     */
    private fun playFromList(title: String, pageText: String) {
        scrollTo(title)
        rule.onNode(hasText(title) and inList).performClick()
        waitForText(pageText)
    }

    /** The settings actions empty the search history and the play history. */
    @Test fun settingsClearBothHistories() {
        waitForText("热门音乐")
        // add suspends, so it runs inside runBlocking. Seeding both stores directly lets the test
        // check that the buttons empty them, whatever the UI flow would have stored.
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

    /** A newer version is shown, downloaded in full and handed to the installer. */
    @Test fun aboutDownloadsAndInstallsANewerVersion() {
        waitForText("热门音乐")
        openFromDrawer("关于")
        waitForText("有新版本: 1.1.0")
        click("检查更新")
        waitForText("发现新版本")
        click("下载并安装")
        waitGone(hasText("发现新版本"))
        val app = ApplicationProvider.getApplicationContext<App>()
        // Robolectric records startActivity calls instead of launching anything.
        // nextStartedActivity returns the oldest recorded intent, which here must be the view
        // intent for the saved APK.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("content://com.example.app.fileprovider/updates/update-1.1.0.apk", intent.data.toString())
        // The server's update file is 64 * 1024 bytes, so an equal length shows the whole body was
        // written to disk.
        assertEquals(64 * 1024L, File(app.filesDir, "updates/update-1.1.0.apk").length())
    }

    /** With the same version offered, the check says the app is up to date. */
    @Test fun aboutSaysUpToDateForTheSameVersion() {
        // Set before any step of the test, so every /api/config answer it triggers offers 1.0.0.
        server.latestVersion = "1.0.0"
        waitForText("热门音乐")
        openFromDrawer("关于")
        click("检查更新")
        waitForText("已是最新版本")
        // No node with the dialog title means an equal version opened no update dialog.
        assertEquals(0, rule.onAllNodesWithText("发现新版本").fetchSemanticsNodes().size)
    }
}
