/*
 * Drives the account flows end to end through the UI against the test server: registering, logging
 * out, a failed login and the favourites list. Each test starts at the home screen and moves
 * forward with the harness's waits and taps.
 */
package com.example.app

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountTest : AppHarness() {
    /**
     * Waits for the login screen, then types into the first two text inputs in order. This means
     * the email field must come before the password field.
     */
    private fun fillIn(email: String, pwd: String) {
        waitForText("账号登录")
        val fields = rule.onAllNodes(hasSetTextAction())
        fields[0].performTextInput(email)
        fields[1].performTextInput(pwd)
    }

    /** Register logs in, the drawer shows the user, the token goes on later calls; logout undoes it. */
    @Test fun registerLogsInAndLogoutLogsOut() {
        waitForText("热门音乐")
        openFromDrawer("登录 / 注册")
        fillIn("lin@example.com", "secret1")
        click("注册")
        waitForText("热门音乐")
        // The last request to the current-user endpoint must carry a bearer token in its recorded
        // header.
        val auth = server.requests.last { it.first == "GET /api/auth/me" }.second
        assertTrue(auth!!.startsWith("Bearer "))

        clickIcon("菜单")
        waitForText("lin")
        click("退出登录")
        waitFor(hasText("登录 / 注册"))
    }

    /** A wrong password shows the stand-in's message and stays on the login screen. */
    @Test fun wrongPasswordShowsTheServerMessage() {
        waitForText("热门音乐")
        openFromDrawer("登录 / 注册")
        // Registers first so the account exists, then logs out before trying the wrong password.
        fillIn("wang@example.com", "right1")
        click("注册")
        waitForText("热门音乐")
        openFromDrawer("退出登录")
        openFromDrawer("登录 / 注册")
        fillIn("wang@example.com", "wrong")
        click("登录")
        waitForText("邮箱或密码错误")
        rule.onNodeWithText("账号登录").assertExists()
    }

    /** Logged out favourites ask for a login; a track favourited on its page is listed, plays and is removed. */
    @Test fun favouritesListPlayAndRemove() {
        waitForText("热门音乐")
        tab("收藏")
        // While logged out, the favourites tab shows a login prompt, and its button leads to the
        // same form.
        waitForText("登录后查看收藏")
        click("去登录")
        fillIn("zhao@example.com", "secret2")
        click("注册")
        waitForText("暂无收藏")

        tab("首页")
        waitForText("海边之歌")
        click("海边之歌")
        waitFor(hasContentDescription("添加收藏"))
        clickIcon("添加收藏")
        waitFor(hasContentDescription("取消收藏"))
        back()

        waitForText("热门音乐")
        tab("收藏")
        waitFor(hasText("海边之歌") and inList)
        // Playback is stopped first, so the current item checked below comes from tapping the
        // favourites row.
        player.stopPlayback(true)
        rule.onNode(hasText("海边之歌") and inList).performClick()
        waitForText("歌词")
        assertEquals("m02", player.state.value.currentItem?.videoId)
        back()

        val card = hasText("海边之歌") and inList
        waitFor(card)
        // Taps the clickable node directly under the favourite's row, which leaves the list empty.
        rule.onNode(hasClickAction() and hasParent(card)).performClick()
        waitForText("暂无收藏")
    }
}
