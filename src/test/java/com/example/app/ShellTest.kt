/*
 * Checks the navigation shell: each drawer entry and bottom tab reaches a screen recognised by one
 * text, and the mini player works after leaving a playing track. Screens opened from the drawer
 * for history, settings and about are left with the back icon. The "视频" and "收藏" entries switch
 * within the tabbed shell, so the next drawer open starts from there.
 */
package com.example.app

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShellTest : AppHarness() {
    /** The drawer reaches every section and the bottom bar switches between its three tabs. */
    @Test fun drawerAndBottomBarReachEverySection() {
        waitForText("热门音乐")
        openFromDrawer("播放历史")
        waitForText("暂无播放记录")
        clickIcon("返回")
        openFromDrawer("设置")
        waitForText("清除搜索历史")
        clickIcon("返回")
        openFromDrawer("关于")
        waitForText("检查更新")
        clickIcon("返回")
        openFromDrawer("视频")
        waitForText("搜索视频")
        openFromDrawer("收藏")
        waitForText("我的收藏")
        openFromDrawer("首页")
        waitForText("热门音乐")

        tab("视频")
        waitForText("搜索视频")
        tab("收藏")
        waitForText("我的收藏")
        tab("首页")
        waitForText("热门音乐")
    }

    /** After a track starts, the mini player shows it, toggles play/pause and opens its page. */
    @Test fun miniPlayerShowsTogglesAndOpensTheTrack() {
        waitForText("夏日之歌")
        click("夏日之歌")
        waitForText("歌词")
        back()
        // The same title also appears in the home list, so !inList selects the mini player. onNode
        // only resolves the matcher when performClick runs later, after the toggling.
        val miniPlayer = rule.onNode(hasText("夏日之歌") and hasClickAction() and !inList)
        waitFor(hasContentDescription("暂停"))
        clickIcon("暂停")
        waitFor(hasContentDescription("播放"))
        assertEquals(false, player.state.value.isPlaying)
        clickIcon("播放")
        waitFor(hasContentDescription("暂停"))
        miniPlayer.performClick()
        waitForText("歌词")
    }
}
