package com.example.app

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeTrendingTest : AppHarness() {
    /** J1: home lists the stand-in's trending tracks, 30 a page; load more appends the next page. */
    @Test fun homeListsTrendingAndLoadsMore() {
        waitForText("夏日之歌")
        rule.onNodeWithText("夏日牧歌").assertDoesNotExist()
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Load more"))
        rule.onNodeWithText("Load more").performClick()
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("夏日牧歌"))
        rule.onNodeWithText("夏日牧歌").assertExists()
    }
}
