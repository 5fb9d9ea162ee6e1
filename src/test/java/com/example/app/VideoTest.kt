/*
 * Covers the video tab. The featured list and search each page with their own load-more button,
 * and the video page plays through the shared player. The first test tells page edges apart by
 * which titles exist, so it depends on the order and page size of the server's video catalogue.
 */
package com.example.app

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideoTest : AppHarness() {
    /** Featured videos (videos only) page on; a query shows matching videos and pages on. */
    @Test fun featuredAndSearchPageOn() {
        tab("视频")
        waitForText("旅行日记 第1集")
        rule.onNodeWithText("美食旅行 第4集").assertDoesNotExist()
        scrollTo("Load more")
        click("Load more")
        scrollTo("古镇旅行 第4集")
        rule.onNodeWithText("旅行播客 一").assertDoesNotExist()

        rule.onNode(hasSetTextAction()).performTextInput("旅行")
        scrollTo("旅行播客 一")
        rule.onNodeWithText("城市漫步 第1集").assertDoesNotExist()
        scrollTo("加载更多")
        rule.onNodeWithText("旅行播客 二").assertDoesNotExist()
        click("加载更多")
        scrollTo("旅行播客 二")
    }

    /** A tapped video plays on its page with related videos; one of those plays; Back stops and returns. */
    @Test fun videoDetailPlaysRelatedAndBackStops() {
        tab("视频")
        waitForText("旅行日记 第1集")
        click("旅行日记 第1集")
        waitForText("相关视频")
        assertEquals("v01", player.state.value.currentItem?.videoId)
        // The log is polled rather than read once because the stream request can arrive after the
        // page text shows. The id sits in the path, so v01 is checked exactly.
        waitUntil { server.requests.any { it.first == "GET /api/video/v01/stream" } }
        // Neither the "暂停" nor the "播放" description exists on the video page, so the play and
        // pause icons seen on music screens are absent there.
        rule.onNode(hasContentDescription("暂停") or hasContentDescription("播放")).assertDoesNotExist()

        waitForText("城市漫步 第1集")
        click("城市漫步 第1集")
        // Tapping a related video must switch the current item without leaving the page.
        waitUntil { player.state.value.currentItem?.videoId == "v02" }

        back()
        waitForText("搜索视频")
        assertNull(player.state.value.currentItem)
        // Both checks are needed, because a cleared currentItem alone would not show that
        // ExoPlayer stopped.
        assertTrue(!player.exoPlayer.isPlaying)
    }
}
