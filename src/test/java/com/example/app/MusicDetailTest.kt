/*
 * Follows one track from the home list through its detail page. It checks the player's current
 * item and that the server saw a stream request, then uses pause, next, previous, the lyrics view
 * and the back icon. Each step waits for the icon description or text the previous step should
 * produce before it acts.
 */
package com.example.app

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MusicDetailTest : AppHarness() {
    /** A tapped track plays and its page shows the stand-in's info, controls and lyrics. */
    @Test fun tappedTrackPlaysWithInfoControlsAndLyrics() {
        waitForText("夏日之歌")
        click("夏日之歌")
        waitForText("专辑：夏日专辑 · 03:00")
        assertEquals("m01", player.state.value.currentItem?.videoId)
        // The request log holds method and path without the query, so this shows that some stream
        // was fetched, not which id.
        assert(server.requests.any { it.first == "GET /api/stream" })

        waitFor(hasContentDescription("暂停"))
        clickIcon("暂停")
        waitFor(hasContentDescription("播放"))
        assertEquals(false, player.state.value.isPlaying)

        clickIcon("下一首")
        waitForText("海边之歌")
        assertEquals("m02", player.state.value.currentItem?.videoId)
        clickIcon("上一首")
        waitForText("夏日之歌")

        click("歌词")
        waitForText("演唱：林一")
        waitFor(hasText("收录于《夏日专辑》"))

        clickIcon("返回")
        waitForText("热门音乐")
    }
}
